/*
 * Mutable holder for one route point: position, heading, speed and time, each with a getter and
 * setter. The playback helper moves the vehicle marker to the latitude and longitude and turns it
 * by the orientation.
 */
package com.ixlevio.vehicle1.history;

/**
 * One point of a history route, made by HistoryData from a Location.
 */
public class PolylineData {

    private double latitude;
    private double longitude;
    /**
     * Kept as a float, the type Marker.setRotation takes.
     */
    private float orientation;
    private double speed;
    /**
     * Stored as given; no unit is set here.
     */
    private long timeStamp;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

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

    public long getTimeStamp() {
        return timeStamp;
    }
}
