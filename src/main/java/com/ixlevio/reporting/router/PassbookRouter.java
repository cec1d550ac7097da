package com.ixlevio.reporting.router;

import android.app.Activity;
import android.content.Intent;

import com.ixlevio.reports.movementmap.MovementReportActivity;

/**
 * Opens a vehicle's report by its card type: the movements report (type 3) has a screen of its own,
 * the others are listed on the Reports tab of the vehicle's detail screen.
 */
public class PassbookRouter {

    public static final int MOVEMENT_REPORT = 3;

    private static final String VEHICLE_DETAIL_SCREEN = "com.ixlevio.vehicle1.activity.VehicleDetailActivity";
    private static final String REPORTS_TAB = "Reports";

    /**
     * The detail screen reads the tab from "vehicle_detail_fragment" and the vehicle id from the
     * extra named by the tab.
     */
    public void openVehicleReport(Activity activity, long vehicleId, int cardType) {
        if (cardType == MOVEMENT_REPORT) {
            activity.startActivity(new Intent(activity, MovementReportActivity.class).putExtra("vehicle_id", vehicleId));
        } else {
            activity.startActivity(new Intent().setClassName(activity, VEHICLE_DETAIL_SCREEN)
                    .putExtra("vehicle_detail_fragment", REPORTS_TAB)
                    .putExtra(REPORTS_TAB, vehicleId));
        }
    }
}
