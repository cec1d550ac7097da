package com.ixlevio.vehicle1.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehiclePassbook {

    @SerializedName("events")
    private List<PassbookEvent1> vehiclePassbookEventList;

    public List<PassbookEvent1> getVehiclePassbookEventList() {
        return vehiclePassbookEventList;
    }
}
