package com.ixlevio.reports.asset.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Makes the fragment of a vehicle's asset report: "fuel_report" or "temperature_report".
 */
public class AssetReportLauncher {

    public static Fragment createFragment(long vehicleId, String reportType) {
        Bundle arguments = new Bundle();
        arguments.putLong("vehicle_id", vehicleId);
        arguments.putString("report_type", reportType);
        Fragment fragment = new AssetReportFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
