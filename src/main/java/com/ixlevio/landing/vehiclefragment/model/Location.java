package com.ixlevio.landing.vehiclefragment.model;

import com.google.android.gms.maps.model.LatLng;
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

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public void setReceivedTs(Long receivedTs) {
        this.receivedTs = receivedTs;
    }
}
