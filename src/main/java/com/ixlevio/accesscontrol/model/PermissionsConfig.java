package com.ixlevio.accesscontrol.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the user may see and do, as the server sets it.
 */
public class PermissionsConfig {

    @SerializedName("veh_rep")
    private boolean vehRep;

    @SerializedName("card_read")
    private boolean cardRead;

    @SerializedName("fastag_write")
    private boolean fastagWrite;

    /** Whether the user may add money to wallets; null when the server doesn't say. */
    @SerializedName("wal_load")
    private Boolean walLoad;

    public boolean getVehRep() {
        return vehRep;
    }

    public boolean getCardRead() {
        return cardRead;
    }

    public boolean getFastagWrite() {
        return fastagWrite;
    }

    public Boolean getWalLoad() {
        return walLoad;
    }
}
