package com.ixlevio.core.analytics;

import android.util.Log;

/**
 * Analytics for a screen's visit; the landing screen holds one.
 */
public class AnalyticsHelper {

    public static void trackScreen(String screen) {
        Log.i("Analytics", "screen visit " + screen);
    }
}
