/*
 * Holds the list of on periods that Gson reads from the JSON "items" array. As a ReportData, it
 * can be passed wherever that type is expected.
 */
package com.ixlevio.reports.input;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.reportdata.ReportData;

import java.util.List;

/**
 * The periods a vehicle's input was on.
 */
public class VehicleReportInput implements ReportData {

    @SerializedName("items")
    private List<TimeRange> items;

    public List<TimeRange> getItems() {
        return items;
    }
}
