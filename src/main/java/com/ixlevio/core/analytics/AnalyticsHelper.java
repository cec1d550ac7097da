package com.ixlevio.core.analytics;

import android.app.Activity;

/**
 * Analytics for a screen's visit; the landing screen holds one.
 */
public class AnalyticsHelper {

    public static void trackScreen(Activity activity, String screenName) {
        AnalyticsManager.analytics.setCurrentScreen(screenName);
        Analytics.instance.trackScreen(screenName);
    }

    /** The screen reported as the one the user leaves to. */
    public static void setExitScreen(String screenName) {
        AnalyticsManager.setLastScreenName(screenName);
    }
}
