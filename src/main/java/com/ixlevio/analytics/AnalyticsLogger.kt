/*
 * Builds analytics events and sends each one through the shared AnalyticsManager.analytics
 * instance, always with the MIXPANEL tracker type. Each helper creates a fresh AnalyticsBundle,
 * stores the screen under the name key plus any extra field, and calls track with an event name
 * taken from AnalyticsKeys. The helpers are grouped by area into nested objects. Helpers with only
 * a screen delegate to logEvent at the bottom, while helpers carrying a second value build their
 * bundle inline. No state is kept between calls, so the helpers can be called in any order and
 * from any nested group.
 */
package com.ixlevio.analytics

import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.analytics.AnalyticsManager

object AnalyticsLogger {

    object ScreenEvents {
        /**
         * Unlike the other helpers, screen is non-null here, while title is nullable and is put
         * into the bundle as given.
         */
        fun logScreenView(screen: String, title: String?) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.screenViewEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            bundle.put(AnalyticsKeys.AnalyticsEvents.titleKey(), title)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }

        /**
         * Each one-line helper only picks the event name and passes screen on to logEvent, which
         * adds it under the name key and tracks it.
         */
        fun logOpenEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.openEvent(), screen)
        fun logLoadEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.loadEvent(), screen)

        fun logSearchEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.searchEvent(), screen)
        /**
         * The filter text and the screen go into one bundle, so a single filteredEvent carries
         * both values together.
         */
        fun logFilteredEvent(screen: String?, filter: String?) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.filteredEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.filterKey(), filter)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }

        fun logDetailEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.detailEvent(), screen)

        /**
         * Same shape as logFilteredEvent, with the tag stored under the tag key instead.
         */
        fun logTaggedEvent(screen: String?, tag: String?) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.taggedEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.tagKey(), tag)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }

        fun logTitledEvent(screen: String?, title: String?) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.titledEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.titleKey(), title)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }

        fun logExportEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.exportEvent(), screen)
        fun logShareEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.shareEvent(), screen)
        fun logRefreshEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.refreshEvent(), screen)

        /**
         * value is nullable here, unlike the non-null count taken by logTripCount and
         * logVehicleCount.
         */
        fun logCountEvent(screen: String?, value: Int?) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.countEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.valueKey(), value)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }
    }

    object TripEvents {
        fun logTripEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.tripEvent(), screen)

        /**
         * Each tripCountEvent carries three fields: count under the count key, tripState under the
         * trip key and screen under the name key.
         */
        fun logTripCount(screen: String?, tripState: String?, count: Int) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.tripCountEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.countKey(), count)
            bundle.put(AnalyticsKeys.AnalyticsEvents.tripKey(), tripState)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }
    }

    object VehicleEvents {
        fun logVehicleEvent(screen: String?) = logEvent(AnalyticsKeys.AnalyticsEvents.vehicleEvent(), screen)

        fun logVehicleCount(screen: String?, count: Int) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.vehicleCountEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.countKey(), count)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }
    }

    object DriverEvents {
        /**
         * The drivers string is stored under the value key, the same key logCountEvent fills with
         * a number.
         */
        fun logDriverEvent(screen: String?, drivers: String?) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.driverEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.valueKey(), drivers)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }

        /**
         * Same shape as logDriverEvent, but the drivers string goes under driverDetailKey and the
         * event is driverDetailEvent.
         */
        fun logDriverDetail(screen: String?, drivers: String?) {
            val analyticsManager = AnalyticsManager.analytics
            val event = AnalyticsKeys.AnalyticsEvents.driverDetailEvent()
            val bundle = AnalyticsBundle()
            bundle.put(AnalyticsKeys.AnalyticsEvents.driverDetailKey(), drivers)
            bundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
            analyticsManager.track(event, bundle, AnalyticsManager.TrackerType.MIXPANEL)
        }
    }

    /**
     * With no bundle, a new empty one is made. A passed bundle is used itself rather than copied,
     * so the caller's own bundle gets the name key added before it is tracked. This lets callers
     * attach extra fields and still have screen written last.
     */
    fun logEvent(eventName: String, screen: String?, bundle: AnalyticsBundle? = null) {
        val analyticsManager = AnalyticsManager.analytics
        val eventBundle = bundle ?: AnalyticsBundle()
        eventBundle.put(AnalyticsKeys.AnalyticsEvents.nameKey(), screen)
        analyticsManager.track(eventName, eventBundle, AnalyticsManager.TrackerType.MIXPANEL)
    }
}
