package com.ixlevio.reports.movement.model;

import com.google.gson.annotations.SerializedName;

/**
 * One trip of a vehicle: from when to when (epoch milliseconds) and its distance (km). position is its
 * place in the list shown.
 */
public class MovementRequestResponse {

    @SerializedName("trip_start_ts")
    private long tripStartTs;

    @SerializedName("trip_end_ts")
    private long tripEndTs;

    @SerializedName("distance")
    private double distance;

    private int position;

    public long getTripStartTs() {
        return tripStartTs;
    }

    public long getTripEndTs() {
        return tripEndTs;
    }

    public double getDistance() {
        return distance;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
