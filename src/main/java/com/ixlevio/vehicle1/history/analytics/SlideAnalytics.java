/*
 * Sends one joined string per bottom-sheet slide to AnalyticsTracker.
 */
package com.ixlevio.vehicle1.history.analytics;

import com.ixlevio.core.analytics.AnalyticsTracker;

/**
 * Logs a bottom sheet's slides.
 */
public class SlideAnalytics {

    public static final SlideAnalytics INSTANCE = new SlideAnalytics();

    public void track(String category, String action, String direction) {
        // Joined with single spaces, for example "sheet slide up".
        AnalyticsTracker.track(category + " " + action + " " + direction);
    }
}
