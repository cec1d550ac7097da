package com.ixlevio.reports.asset.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.reportdata.ReportData;

import java.util.List;

/**
 * A vehicle's sensor readings over a report's range.
 */
public class AssetReport implements ReportData {

    @SerializedName("items")
    private List<AssetReading> items;

    public List<AssetReading> getItems() {
        return items;
    }
}
