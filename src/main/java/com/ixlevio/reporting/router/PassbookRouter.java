package com.ixlevio.reporting.router;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a vehicle's reports: the Reports tab of its detail screen.
 */
public class PassbookRouter {

    private static final String VEHICLE_DETAIL_SCREEN = "com.ixlevio.vehicle1.activity.VehicleDetailActivity";
    private static final String REPORTS_TAB = "Reports";

    /**
     * The detail screen reads the tab from "vehicle_detail_fragment" and the vehicle id from the
     * extra named by the tab. The report card type has no extra: the Reports tab lists them all.
     */
    public void openVehicleReport(Activity activity, long vehicleId, int cardType) {
        activity.startActivity(new Intent().setClassName(activity, VEHICLE_DETAIL_SCREEN)
                .putExtra("vehicle_detail_fragment", REPORTS_TAB)
                .putExtra(REPORTS_TAB, vehicleId));
    }
}
