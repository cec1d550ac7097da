package com.ixlevio.core.base;

import androidx.appcompat.widget.SearchView;

import org.greenrobot.eventbus.EventBus;

/**
 * A list screen's controller: injected and listening on the bus from its construction until
 * destroy; it keeps whether the search is open and hands each query to onQueryTextChanged.
 */
public abstract class BaseListController<T> {

    private boolean searchExpanded;

    protected BaseListController() {
        inject();
        EventBus.getDefault().register(this);
    }

    public void destroy() {
    }

    public boolean isSearchExpanded() {
        return searchExpanded;
    }

    public void expandSearch() {
        searchExpanded = true;
    }

    public void collapseSearch() {
        searchExpanded = false;
    }

    public SearchView.OnQueryTextListener getQueryTextListener() {
        return new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                onQueryTextChanged(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                onQueryTextChanged(newText);
                return true;
            }
        };
    }

    public abstract void updateUi();

    public abstract void inject();

    public abstract void onQueryTextChanged(String newText);
}
