package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.reports.adapter.ReportItem;

public class Vehicle implements ReportItem {

    @SerializedName("id")
    private long id;

    @SerializedName("vehicle_number")
    private String vehicleNumber;

    public long getId() {
        return id;
    }

    @Override
    public String getVehicleNumber() {
        return vehicleNumber;
    }
}
