package com.ixlevio.document.model.category;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.core.manager.BaseDataManager;

/**
 * A kind of vehicle document (insurance, permit, ...), from the user's resources.
 */
public class DocumentCategory implements BaseDataManager.Item {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @Override
    public String getId() {
        return String.valueOf(id);
    }

    public String getName() {
        return name;
    }
}
