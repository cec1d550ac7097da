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

    public boolean getVehRep() {
        return vehRep;
    }

    public boolean getCardRead() {
        return cardRead;
    }

    public boolean getFastagWrite() {
        return fastagWrite;
    }
}
