/*
 * Logs a vehicle screen event by name and screen through the shared Analytics instance.
 */
package com.ixlevio.vehicle1.analytics

import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle

/**
 * Events of a vehicle's screens.
 */
class VehicleAnalytics {
    companion object {
        /**
         * Each event is logged with an empty AnalyticsBundle.
         */
        fun trackEvent(event: String, screen: String) = Analytics.instance.logEvent(event, screen, AnalyticsBundle())
    }
}
