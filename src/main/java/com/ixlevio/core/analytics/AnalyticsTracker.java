/*
 * Writes analytics events, timings and user properties as lines in the Android log under the
 * "Analytics" tag; every method is static, keeps no state and sends nothing beyond the log.
 */
package com.ixlevio.core.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * User properties and timings for the analytics log.
 */
public class AnalyticsTracker {

    public static void setUserProperties(Context context, String entityType, int vehicleCount, String username,
                                         String vehicleIcon, Context baseContext) {
        Log.i("Analytics", "user " + username + ": " + entityType + ", " + vehicleCount + " vehicles, icon " + vehicleIcon);
    }

    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }

    /**
     * e.g. ("load", "map", 240) logs "load/map: 240 ms".
     */
    public static void logTiming(String category, String name, long millis) {
        Log.i("Analytics", category + "/" + name + ": " + millis + " ms");
    }

    public static void track(String event) {
        Log.i("Analytics", event);
    }

    public static void trackEvent(String event, String key, int value) {
        Log.i("Analytics", event + " " + key + "=" + value);
    }

    public static void logEvent(String category, String action) {
        Log.i("Analytics", category + "/" + action);
    }

    public static void logEvent(String category, String action, int value) {
        Log.i("Analytics", category + "/" + action + ": " + value);
    }

    /** An event with the bottom sheet's state (expanded or collapsed) when it happened. */
    public static void logWithSheetState(int sheetState, String event) {
        // Any state other than STATE_EXPANDED, such as dragging or half-expanded, is logged as "
        // collapsed".
        Log.i("Analytics", event + (sheetState == BottomSheetBehavior.STATE_EXPANDED ? " expanded" : " collapsed"));
    }
}
