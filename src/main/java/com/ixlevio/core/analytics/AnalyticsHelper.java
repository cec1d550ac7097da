package com.ixlevio.core.analytics;

import android.util.Log;

/**
 * Records the screens the user visits in the device log.
 */
public class AnalyticsHelper {

    public static void trackScreen(String screen) {
        Log.i("Analytics", "screen visit " + screen);
    }
}
