package com.ixlevio.reports.speed;

import com.google.gson.annotations.SerializedName;

/**
 * One stretch of a vehicle's travel: from when to when (epoch milliseconds), its average speed (km/h) and
 * the distance covered (km).
 */
public class SpeedReportRequestResponse {

    @SerializedName("start_ts")
    private long startTs;

    @SerializedName("end_ts")
    private long endTs;

    @SerializedName("speed")
    private double speed;

    @SerializedName("distance")
    private double distance;

    public long getStartTs() {
        return startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public double getSpeed() {
        return speed;
    }

    public double getDistance() {
        return distance;
    }
}
