package com.ixlevio.reports.asset.model;

import com.google.gson.annotations.SerializedName;

/**
 * One sensor reading of a vehicle: its fuel level and the sensor's own value.
 */
public class AssetReading {

    @SerializedName("fuel_value")
    private float fuelValue;

    @SerializedName("reading_value")
    private float readingValue;

    public float getFuelValue() {
        return fuelValue;
    }

    public float getReadingValue() {
        return readingValue;
    }
}
