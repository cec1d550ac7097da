package com.ixlevio.notification;

import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsBundle;

/**
 * Analytics of the in-app campaign banner.
 */
public class InAppNotifEvents {

    /** How long a screen that showed the campaign was seen, against the campaign's limit. */
    public static void logInAppNotifViewEvent(long duration, long maxTimes, String campaignType, String screen) {
        AnalyticsBundle bundle = new AnalyticsBundle().put("duration", duration).put("max_times", maxTimes);
        bundle.put("campaign_type", campaignType);
        Analytics.instance.logEvent("InApp_Notif_View", screen, bundle);
    }
}
