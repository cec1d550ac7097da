package com.ixlevio.drivers.model.creation;

import com.google.gson.annotations.SerializedName;

/**
 * The driver to put on a vehicle.
 */
public class ChangeDriverRequest {

    @SerializedName("driver_id")
    private final long driverId;

    public ChangeDriverRequest(long driverId) {
        this.driverId = driverId;
    }
}
