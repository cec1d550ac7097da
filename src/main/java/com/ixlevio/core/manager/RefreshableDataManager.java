package com.ixlevio.core.manager;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A data manager whose items can be fetched fresh from the server by id.
 */
public abstract class RefreshableDataManager<T extends BaseDataManager.Item> extends BaseDataManager<T> {

    /**
     * Asks the server for the item again; the fetched item arrives through updateData.
     */
    public void postForDataCheck(String id) {
        makeFetchFreshDataCall(Collections.singletonList(id));
    }

    /**
     * Puts the fetched items over the ones held.
     */
    protected void updateData(List<T> items) {
        for (T item : items) {
            updateData(item);
        }
    }

    protected String getIdsInString(Collection<String> ids) {
        return String.join(",", ids);
    }

    /**
     * A whole fetch has arrived.
     */
    protected void onDataFetched() {
        postRefreshedUpdate();
    }

    protected void postRefreshedUpdate() {
    }

    protected abstract void makeFetchFreshDataCall(Collection<String> ids);
}
