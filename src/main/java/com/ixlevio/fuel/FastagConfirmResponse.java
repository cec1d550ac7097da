/*
 * Gson model of a FASTag confirmation answer: the confirmed tag is read from the data field, or
 * null when it is absent.
 */
package com.ixlevio.fuel;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.fastag.model.FasTag;

public class FastagConfirmResponse {

    @SerializedName("data")
    private FasTag data;

    public FasTag getData() {
        return data;
    }
}
