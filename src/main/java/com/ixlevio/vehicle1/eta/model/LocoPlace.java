/*
 * Holds an address and its coordinates; all three fields are final and set only by the
 * constructor, so a place never changes once made.
 */
package com.ixlevio.vehicle1.eta.model;

/**
 * A place picked as the destination of a vehicle's ETA.
 */
public class LocoPlace {

    private final String address;
    /**
     * Latitude and longitude are stored as given, with no range check.
     */
    private final double latitude;
    private final double longitude;

    public LocoPlace(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
