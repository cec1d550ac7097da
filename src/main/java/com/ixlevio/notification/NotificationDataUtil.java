package com.ixlevio.notification;

import android.content.Intent;

import com.ixlevio.core.analytics.AnalyticsTracker;

public class NotificationDataUtil {

    /** Logs that a notification was tapped, with the deep link it carries. */
    public static void logNotificationOpenedEvent(Intent intent) {
        AnalyticsTracker.track("Notification_Opened " + (intent == null ? null : intent.getStringExtra("deeplink")));
    }
}
