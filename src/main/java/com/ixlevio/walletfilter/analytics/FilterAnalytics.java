package com.ixlevio.walletfilter.analytics;

import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsBundle;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.core.analytics.AnalyticsTracker;

import java.util.ArrayList;

/**
 * The wallet passbook's screen views and filter taps, in the app's event log.
 */
public class FilterAnalytics {

    public static void logScreen(String screenName) {
        Analytics.instance.logEvent(AnalyticsKeys.AnalyticsEvents.screenViewEvent(), screenName, new AnalyticsBundle());
    }

    public static void track(String event) {
        AnalyticsTracker.track(event);
    }

    /** The names of the filter options applied. */
    public static void track(ArrayList<String> filterNames) {
        AnalyticsTracker.track(AnalyticsKeys.AnalyticsEvents.filteredEvent() + " " + filterNames);
    }
}
