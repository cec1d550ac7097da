package com.ixlevio.assetlocator.model;

import com.google.gson.annotations.SerializedName;

/**
 * One of the vehicles nearest a point, as the server's asset locator lists it: its distance from
 * the point in km, its last report time, position and heading (as text) and the route to it from
 * the point (an encoded polyline).
 */
public class VehicleLocation {

    @SerializedName("vehicle_id")
    private long vehicleId;

    @SerializedName("vehicle_number")
    private String vehicleNumber;

    @SerializedName("distance")
    private Double distance;

    @SerializedName("time")
    private Long time;

    @SerializedName("polyline_points")
    private String polylinePoints;

    @SerializedName("lat")
    private String lat;

    @SerializedName("long")
    private String lng;

    @SerializedName("orientation")
    private String orientation;

    public long getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public Double getDistance() {
        return distance;
    }

    public Long getTime() {
        return time;
    }

    public String getPolylinePoints() {
        return polylinePoints;
    }

    public String getLat() {
        return lat;
    }

    public String getLong() {
        return lng;
    }

    public String getOrientation() {
        return orientation;
    }
}
