package com.ixlevio.reports.asset.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A vehicle's sensor readings over a range (GET v2/vehicle/{id}/report/input_report), by day, in order.
 */
public class AssetInputResponse {

    @SerializedName("reports")
    private Map<String, AssetReport> reports;

    public Map<String, AssetReport> getReports() {
        return reports;
    }
}
