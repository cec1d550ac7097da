package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    @SerializedName("orientation")
    private float orientation;

    @SerializedName("speed")
    private double speed;

    @SerializedName("received_ts")
    private Long receivedTs;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getOrientation() {
        return orientation;
    }

    public double getSpeed() {
        return speed;
    }

    public Long getReceivedTs() {
        return receivedTs;
    }
}
