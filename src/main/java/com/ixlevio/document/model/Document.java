package com.ixlevio.document.model;

import com.google.gson.annotations.SerializedName;

/**
 * A vehicle's document: its name, category and the address of its file.
 */
public class Document {

    @SerializedName("name")
    private String name;

    @SerializedName("document_type_id")
    private Long categoryId;

    @SerializedName("file_url")
    private String fileUrl;

    public String getName() {
        return name;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
