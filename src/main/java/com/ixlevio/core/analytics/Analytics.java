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

    public void trackEvent(String screenName, String eventName) {
        logEvent(eventName, screenName, new AnalyticsBundle());
    }

    public void trackScreen(String screenName) {
        logEvent("Screen_View", screenName, new AnalyticsBundle());
    }
}
