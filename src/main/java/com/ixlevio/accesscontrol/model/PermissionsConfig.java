package com.ixlevio.accesscontrol.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the user may see and do, as the server sets it.
 */
public class PermissionsConfig {

    @SerializedName("veh_rep")
    private boolean vehRep;

    @SerializedName("veh_loc")
    private boolean vehLoc;

    @SerializedName("veh_perf")
    private boolean vehPerf;

    @SerializedName("veh_doc_read")
    private boolean vehDocRead;

    @SerializedName("veh_rem_read")
    private boolean vehRemRead;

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

    public boolean getVehLoc() {
        return vehLoc;
    }

    public boolean getVehPerf() {
        return vehPerf;
    }

    public boolean getVehDocRead() {
        return vehDocRead;
    }

    public boolean getVehRemRead() {
        return vehRemRead;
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
