package com.ixlevio.utils;

import android.util.Log;

/**
 * Reports about the user's vehicles.
 */
public class VehicleUtils {

    /**
     * Something names a vehicle that the vehicle cache does not hold.
     */
    public static void logMissingVehicle(String id) {
        Log.w("VehicleUtils", "No cached vehicle for " + id);
    }
}
