package com.ixlevio.reports.adapter;

/**
 * A row of a report list: the vehicle it is about.
 */
public interface ReportItem {

    String getVehicleNumber();
}
