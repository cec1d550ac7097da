package com.ixlevio.core.analytics;

import android.util.Log;

/**
 * The app's event log. Events go to the device log; no analytics service is attached.
 */
public class Analytics {

    public static final Analytics instance = new Analytics();

    public void logEvent(String eventName, String screenName, AnalyticsBundle bundle) {
        Log.i("Analytics", eventName + " on " + screenName + " " + bundle);
    }

    /** Logs an event on the screen shown last. */
    public static class Tracker {

        public static void track(String eventName, AnalyticsBundle bundle) {
            instance.logEvent(eventName, AnalyticsManager.getLastScreenName(), bundle);
        }
    }
}
