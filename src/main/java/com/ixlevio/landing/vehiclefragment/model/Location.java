/*
 * Gson model of a vehicle's last reported position and state: the JSON keys fill the fields by
 * reflection and the getters read them back. getLatLng builds a new LatLng for the Maps API on
 * each call from the current latitude and longitude, so changes made through the setters show up
 * on the next call. Speed, status, movement_since, last_updated_at and sensors have no setters and
 * keep whatever the JSON gave.
 */
package com.ixlevio.landing.vehiclefragment.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Location {

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    @SerializedName("orientation")
    private float orientation;

    @SerializedName("speed")
    private double speed;

    /**
     * Boxed, so an absent received_ts reads back as null, not 0 as the primitive fields would.
     */
    @SerializedName("received_ts")
    private Long receivedTs;

    /** The movement status: 1 halted, 2 intermittent, 3 running, 5 no network, 6 no data. */
    @SerializedName("status")
    private int movementStatus;

    /** Seconds in this status, or a text to show as it is. */
    @SerializedName("movement_since")
    private String movementSince;

    @SerializedName("last_updated_at")
    private String lastUpdatedAt;

    @SerializedName("sensors")
    private List<VehicleSensor> vehicleSensorList;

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

    /**
     * A new object on every call; holding one does not follow later setter calls.
     */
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

    public int getMovementStatus() {
        return movementStatus;
    }

    public String getMovementSince() {
        return movementSince;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public List<VehicleSensor> getVehicleSensorList() {
        return vehicleSensorList;
    }
}
