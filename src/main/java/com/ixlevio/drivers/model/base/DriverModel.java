package com.ixlevio.drivers.model.base;

import com.google.gson.annotations.SerializedName;

/**
 * A driver of the fleet and the vehicle assigned to them, if any.
 */
public class DriverModel {

    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("vehicle_id")
    private Long vehicleId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Long getVehicleId() {
        return vehicleId;
    }
}
