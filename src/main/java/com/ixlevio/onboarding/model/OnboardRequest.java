package com.ixlevio.onboarding.model;

import com.google.gson.annotations.SerializedName;

/**
 * The fleet info a new user gives: the kind of vehicles and how many.
 */
public class OnboardRequest {

    @SerializedName("vehicle_type")
    private final String vehicleType;
    @SerializedName("fleet_size")
    private final String fleetSize;

    public OnboardRequest(String vehicleType, String fleetSize) {
        this.vehicleType = vehicleType;
        this.fleetSize = fleetSize;
    }
}
