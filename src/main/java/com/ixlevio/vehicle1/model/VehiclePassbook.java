package com.ixlevio.vehicle1.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VehiclePassbook {

    @SerializedName("events")
    private List<PassbookEvent> vehiclePassbookEventList;

    /** A copy for each caller: every passbook on the bus gets the same answer and edits the list it reads. */
    public List<PassbookEvent> getVehiclePassbookEventList() {
        return new ArrayList<>(vehiclePassbookEventList);
    }
}
