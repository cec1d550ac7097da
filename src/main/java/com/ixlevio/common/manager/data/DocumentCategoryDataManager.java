/*
 * Singleton cache of document categories, built on BaseDataManager. On init it loads every
 * category from LocalDataManager, its only declared dependency, and announces itself through a
 * named ManagerInitialisedEvent. Lookups then read cached data by string id. destroyManager
 * unregisters from the event bus and clears the singleton, so the next getInstance call builds a
 * new manager.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.core.manager.BaseDataManager;
import com.ixlevio.core.manager.LocalDataManager;
import com.ixlevio.core.manager.ManagerDependency;
import com.ixlevio.core.manager.ManagerInitialisedEvent;
import com.ixlevio.document.model.category.DocumentCategory;

import java.util.ArrayList;
import java.util.List;

public class DocumentCategoryDataManager extends BaseDataManager<DocumentCategory> {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DocumentCategoryDataManager instance = null;

    private DocumentCategoryDataManager() {
    }

    public static DocumentCategoryDataManager getInstance() {
        if (instance == null) {
            synchronized (DocumentCategoryDataManager.class) {
                if (instance == null) {
                    instance = new DocumentCategoryDataManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void updateData(DocumentCategory data) {
        super.updateData(data);
    }


    @Override
    public void destroyManager() {
        unRegisterEventBus();
        instance = null;
    }

    @Override
    public DocumentCategory getAndFetch(String id) {
        return null;
    }

    /**
     * Converts the numeric id to its decimal string to use as the cache key; a null id becomes the
     * string "null".
     */
    public DocumentCategory getItemFromId(Long id) {
        return getDataObject(String.valueOf(id));
    }

    public List<DocumentCategory> getDataList() {
        // Copies into a new list, so callers can change the result without affecting the cache.
        return new ArrayList<>(getAllData());
    }

    @Override
    protected boolean onInit() {
        updateAllData(LocalDataManager.getInstance().getDocumentCategories());
        return true;
    }

    @Override
    public List<ManagerDependency> provideDependencies() {
        List<ManagerDependency> dependencies = new ArrayList<>();
        dependencies.add(LocalDataManager.getInstance());
        return dependencies;
    }

    @Override
    protected ManagerInitialisedEvent provideInitialisingEvent() {
        return new ManagerInitialisedEvent("document_type_data_manager_initialised", this);
    }
}
