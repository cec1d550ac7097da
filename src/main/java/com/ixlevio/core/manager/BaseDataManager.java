package com.ixlevio.core.manager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A cache of one kind of item, keyed by the item's id. It initialises once every dependency is
 * ready, and then posts its initialising event.
 */
public abstract class BaseDataManager<T extends BaseDataManager.Item> implements ManagerDependency {

    /**
     * What a manager keeps: an item with an id.
     */
    public interface Item {
        String getId();
    }

    private final Map<String, T> data = new LinkedHashMap<>();
    private boolean initialised = false;

    /**
     * Does nothing and returns false while a dependency is not initialised.
     */
    public boolean initialise() {
        for (ManagerDependency dependency : provideDependencies()) {
            if (!dependency.isInitialised()) {
                return false;
            }
        }
        initialised = onInit();
        if (initialised) {
            EventBus.getDefault().post(provideInitialisingEvent());
        }
        return initialised;
    }

    @Override
    public boolean isInitialised() {
        return initialised;
    }

    /** An item renamed where it is held (a FASTag placeholder given its application's id) is replaced there. */
    public synchronized void updateData(T item) {
        for (Map.Entry<String, T> held : data.entrySet()) {
            if (item.getId().equals(held.getValue().getId())) {
                held.setValue(item);
                return;
            }
        }
        data.put(item.getId(), item);
    }

    public void destroyManager() {
        synchronized (this) {
            data.clear();
        }
        initialised = false;
    }

    protected synchronized T getDataObject(String id) {
        return data.get(id);
    }

    protected synchronized Collection<T> getAllData() {
        return new ArrayList<>(data.values());
    }

    /**
     * Replaces everything held with the given items.
     */
    protected synchronized void updateAllData(Collection<T> items) {
        data.clear();
        for (T item : items) {
            data.put(item.getId(), item);
        }
    }

    protected void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract T getAndFetch(String id);

    public abstract List<ManagerDependency> provideDependencies();

    protected abstract boolean onInit();

    protected abstract ManagerInitialisedEvent provideInitialisingEvent();
}
