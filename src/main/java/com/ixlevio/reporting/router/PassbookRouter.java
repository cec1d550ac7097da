package com.ixlevio.reporting.router;

import android.app.Activity;
import android.content.Intent;

import com.ixlevio.reports.movementmap.MovementReportActivity;

/**
 * Opens a vehicle's reports by their card type. Only the movements report (type 3) has a screen.
 */
public class PassbookRouter {

    public static final int MOVEMENT_REPORT = 3;

    public void openVehicleReport(Activity activity, long vehicleId, int cardType) {
        if (cardType == MOVEMENT_REPORT) {
            activity.startActivity(new Intent(activity, MovementReportActivity.class).putExtra("vehicle_id", vehicleId));
        }
    }
}
