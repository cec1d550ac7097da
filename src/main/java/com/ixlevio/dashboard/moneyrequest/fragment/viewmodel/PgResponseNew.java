package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's state for the user: "enabled", "disabled" or "blocked".
 */
public class PgResponseNew {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
