package com.ixlevio.landing.vehiclefragment.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * A reading of one of a vehicle's sensors (fuel, temperature, door ...), as the server words it.
 */
public class VehicleSensor {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName(Context context) {
        return name;
    }

    public String getValue(Context context) {
        return value;
    }
}
