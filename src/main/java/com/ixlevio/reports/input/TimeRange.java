package com.ixlevio.reports.input;

import com.google.gson.annotations.SerializedName;

/**
 * A period, in milliseconds since the epoch, during which an input was on.
 */
public class TimeRange {

    @SerializedName("start_time")
    private long startTime;

    @SerializedName("end_time")
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
