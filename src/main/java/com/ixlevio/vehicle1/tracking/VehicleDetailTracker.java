/*
 * Logs a vehicle detail screen event to Analytics under the given screen, with the category as the
 * bundle's only entry.
 */
package com.ixlevio.vehicle1.tracking;

import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsBundle;

/**
 * Events of the vehicle detail screen.
 */
public class VehicleDetailTracker {

    public static void log(String event, String category, String screen) {
        AnalyticsBundle bundle = new AnalyticsBundle();
        bundle.put("category", category);
        Analytics.instance.logEvent(event, screen, bundle);
    }
}
