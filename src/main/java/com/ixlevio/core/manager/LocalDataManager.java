package com.ixlevio.core.manager;

import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.initlializer.model.InitialDataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's resources as the app last loaded them, which the data managers start from.
 */
public class LocalDataManager implements ManagerDependency {

    private static final LocalDataManager INSTANCE = new LocalDataManager();

    private InitialDataModel initialData;
    private List<FasTag> fastags = new ArrayList<>();

    public static LocalDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setInitialData(InitialDataModel initialData) {
        this.initialData = initialData;
        fastags = initialData.getFastags() == null ? new ArrayList<>() : new ArrayList<>(initialData.getFastags());
    }

    @Override
    public synchronized boolean isInitialised() {
        return initialData != null;
    }

    /**
     * The list held, not a copy: FASTags added to it are kept.
     */
    public synchronized List<FasTag> getFastags() {
        return fastags;
    }

    public synchronized List<DocumentCategory> getDocumentCategories() {
        return initialData.getDocumentCategories() == null ? new ArrayList<>() : initialData.getDocumentCategories();
    }
}
