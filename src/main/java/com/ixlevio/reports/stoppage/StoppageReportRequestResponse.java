package com.ixlevio.reports.stoppage;

import com.google.gson.annotations.SerializedName;

/**
 * One stop of a vehicle: where, and from when to when (epoch milliseconds).
 */
public class StoppageReportRequestResponse {

    @SerializedName("start_ts")
    private long startTs;

    @SerializedName("end_ts")
    private long endTs;

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    public long getStartTs() {
        return startTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
