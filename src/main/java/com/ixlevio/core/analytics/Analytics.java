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

    public void logEvent(String screenName, String eventName) {
        Log.i("Analytics", eventName + " on " + screenName);
    }

    public void logSearch(String screenName) {
        Log.i("Analytics", "Search on " + screenName);
    }

    public void logTabSelected(String screenName, String tabName) {
        Log.i("Analytics", "Tab " + tabName + " on " + screenName);
    }

    /** Logs an event on the screen shown last. */
    public static class Tracker {

        public static void track(String eventName, AnalyticsBundle bundle) {
            instance.logEvent(eventName, AnalyticsManager.getLastScreenName(), bundle);
        }
    }
}
