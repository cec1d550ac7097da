package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.reports.adapter.ReportItem;

/**
 * A vehicle of the user's fleet, as the server lists it. Its movement status is 1 halted,
 * 2 intermittent, 3 running, 5 no network or 6 no data.
 */
public class Vehicle implements ReportItem {

    @SerializedName("id")
    private long id;

    @SerializedName("vehicle_number")
    private String vehicleNumber;

    @SerializedName("status")
    private int movementStatus;

    @SerializedName("is_expired")
    private boolean expired;

    public long getId() {
        return id;
    }

    public String getUniqueId() {
        return String.valueOf(id);
    }

    @Override
    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public int getMovementStatus() {
        return movementStatus;
    }

    /**
     * True once the vehicle's tracking subscription has run out.
     */
    public boolean isExpired() {
        return expired;
    }

    void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
