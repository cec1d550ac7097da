package com.ixlevio.user.geofence.model;

/**
 * The geofence sent to the server to create or change one.
 */
public class GeofenceRequest {

    private final String name;
    private final String address;
    private final double latitude;
    private final double longitude;
    private final int radius;

    public GeofenceRequest(String name, String address, double latitude, double longitude, int radius) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
