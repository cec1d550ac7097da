/*
 * Gson shape of the share answer: the temporary tracking link's url.
 */
package com.ixlevio.vehicle1.sharelocation.model;

import com.google.gson.annotations.SerializedName;

public class ShareLocationResponse {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
