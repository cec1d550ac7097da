package com.ixlevio.reports.adapter;

/**
 * What a report shows of the vehicle it is about.
 */
public interface ReportItem {

    String getVehicleNumber();
}
