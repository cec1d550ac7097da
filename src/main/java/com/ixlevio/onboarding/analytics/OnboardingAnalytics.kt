/*
 * Sends the onboarding intro's events: the three click events as bare names through
 * AnalyticsTracker, and page durations through Analytics with a bundle.
 */
package com.ixlevio.onboarding.analytics

import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.analytics.AnalyticsTracker

/**
 * The onboarding intro's analytics events.
 */
object OnboardingAnalytics {

    fun trackNextClicked() = AnalyticsTracker.track("Onboarding_Next_Clicked")

    fun trackSkipped() = AnalyticsTracker.track("Onboarding_Skipped")

    fun trackFinished() = AnalyticsTracker.track("Onboarding_Finished")

    /** How long a page was shown, and the screen shown before it. */
    fun trackPageDuration(previousScreen: String?, screenName: String, durationMillis: Long) {
        // The duration goes under the shared duration key and the previous screen, which may be
        // null, under "previous_screen"; the event is logged against the current screen's name.
        val bundle = AnalyticsBundle().put(AnalyticsKeys.AnalyticsEvents.getDurationKey(), durationMillis)
        bundle["previous_screen"] = previousScreen
        Analytics.instance.logEvent("Onboarding_Page_Duration", screenName, bundle)
    }
}
