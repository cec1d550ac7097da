package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;

public class Vehicle {

    @SerializedName("vehicle_number")
    private String vehicleNumber;

    public String getVehicleNumber() {
        return vehicleNumber;
    }
}
