package com.ixlevio.reporting.router;

import android.app.Activity;
import android.content.Intent;

import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.reports.movementmap.MovementReportActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;
import com.ixlevio.vehicle1.performance.SubPerformanceActivity;
import com.ixlevio.wallet.WalletActivity;

/**
 * Opens a vehicle's report by its card type (the movements report, type 3, has a screen of its own, the
 * fuel and temperature reports, 4 and 6, share one; the others are listed on the Reports tab of the
 * vehicle's detail screen) and a wallet's passbook.
 */
public class PassbookRouter {

    public static final int MOVEMENT_REPORT = 3;
    public static final int FUEL_REPORT = 4;
    public static final int TEMPERATURE_REPORT = 6;

    private static final String REPORTS_TAB = "Reports";

    /** The detail screen reads the tab from "vehicle_detail_fragment" and the vehicle id from "vehicle_id". */
    public void openVehicleReport(Activity activity, long vehicleId, int cardType) {
        if (cardType == MOVEMENT_REPORT) {
            activity.startActivity(new Intent(activity, MovementReportActivity.class).putExtra("vehicle_id", vehicleId));
        } else if (cardType == FUEL_REPORT || cardType == TEMPERATURE_REPORT) {
            // The report's key carries the vehicle id.
            activity.startActivity(new Intent(activity, SubPerformanceActivity.class)
                    .putExtra(cardType == FUEL_REPORT ? "fuel_report" : "temperature_report", vehicleId));
        } else {
            activity.startActivity(new Intent(activity, VehicleDetailActivity.class)
                    .putExtra("vehicle_detail_fragment", REPORTS_TAB)
                    .putExtra("vehicle_id", vehicleId));
        }
    }

    /**
     * The passbook of the wallet of that type, with the status of a payment just checked when there
     * is one. It takes the place of the passbook that was open, and of the screens over it.
     */
    public void openWalletPassbook(Activity activity, int walletType, PgCheckStatusResponse response) {
        activity.startActivity(new Intent(activity, WalletActivity.class).putExtra("type", walletType)
                .putExtra("PG_RESPONSE_OBJ", response).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
