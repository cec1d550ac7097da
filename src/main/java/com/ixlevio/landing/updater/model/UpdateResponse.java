package com.ixlevio.landing.updater.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the version check: whether a newer version is out, whether it must be
 * installed, and the message to show.
 */
public class UpdateResponse {

    @SerializedName("update_available")
    private boolean updateAvailable;

    @SerializedName("force_update")
    private boolean forceUpdate;

    @SerializedName("message")
    private String message;

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMessage() {
        return message;
    }
}
