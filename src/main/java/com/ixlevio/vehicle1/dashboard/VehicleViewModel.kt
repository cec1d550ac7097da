/*
 * Holds the state of a tabbed vehicle detail screen: the vehicle being shown, the current and
 * selected tab names, when the current visit started, and a fragment registry that builds each
 * tab's fragment when it is needed. The vehicle id lives in a LiveData and is read lazily, both by
 * the registry's providers and by the vehicle cache lookups. Tab titles double as fragment keys
 * and analytics screen names, which ties tabTitles, initFragments and trackTimeSpent together.
 * trackTimeSpent reads the tab last passed to onTabSelected and the start time from setStartTime
 * or from its own previous call, logs the visit, then restarts the clock.
 */
package com.ixlevio.vehicle1.dashboard

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.freedomcorp.R
import com.ixlevio.core.RatingLiveData
import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.analytics.AnalyticsManager
import com.ixlevio.common.fragment.FragmentRegistry
import com.ixlevio.common.util.TabIndexResolver
import com.ixlevio.fleet.data.cache.VehicleCache
import com.ixlevio.inapp.notification.InAppNotifManager
import com.ixlevio.document.fragment.dashboard.DocumentsFragment
import com.ixlevio.fuel.NoGpsFragment
import com.ixlevio.landing.vehiclefragment.model.Vehicle
import com.ixlevio.notification.InAppNotifEvents
import com.ixlevio.reminder.fragment.ReminderFragment
import com.ixlevio.vehicle1.ExpiredFragment
import com.ixlevio.vehicle1.liveview.LiveViewFragment
import com.ixlevio.vehicle1.performance.PerformanceFragment
import com.ixlevio.vehicle1.tracking.VehicleDetailTracker
import com.ixlevio.vehiclereports.fragment.ReportsFragment

class VehicleViewModel: ViewModel() {
    /**
     * These ids are the keys of tabTitles, and noGpsTabId is also the fallback position in
     * getCurrentFragmentPosition.
     */
    private val reportsTabId = 1
    private val reminderTabId = 3
    private val liveViewTabId = 0
    private val performanceTabId = 2
    private val documentsTabId = 4
    private val noGpsTabId = 5
    private val expiredTabId = 6
    /**
     * trackTimeSpent matches this against the R.id menu ids. It starts on the location item, which
     * trackTimeSpent logs under the Live View screen name.
     */
    private var selectedMenuId = R.id.location
    /**
     * Start of the visit being timed, in epoch milliseconds. trackTimeSpent subtracts it from the
     * current time and then resets it.
     */
    private var lastVisitTime: Long = 0
    private var fragmentRegistry: FragmentRegistry? = null
    /**
     * This class only stores and returns selectedFragmentName. currentFragmentName sets the
     * registry's starting fragment and is what getCurrentFragmentPosition resolves.
     */
    private var selectedFragmentName = "Live View"
    private var analyticsScreen = "Live View"
    private var currentFragmentName = "Live View"
    /**
     * Stays empty until setVehicleId is called, so its value can be null. getVehicleId maps that
     * null to 0.
     */
    private val vehicleIdLiveData = MutableLiveData<Long>()
    private val visibilityEvents = RatingLiveData<Boolean>()
    private val tabIndexResolver = TabIndexResolver()
    /**
     * Keys are the tab ids above. The values also serve as fragment keys in initFragments and
     * screen names in trackTimeSpent, so renaming one means renaming it in all three places.
     */
    private val tabTitles = HashMap<Int, String>()
    /**
     * Nothing in this class adds entries. Callers fill it through getFragmentMap, and
     * trackTimeSpent looks up the Reports fragment in it by its tab title.
     */
    private val tabFragments = HashMap<String, Fragment>()

    init {
        tabTitles[liveViewTabId] = "Live View"
        tabTitles[reportsTabId] = "Reports"
        tabTitles[performanceTabId] = "Performance"
        tabTitles[reminderTabId] = "Reminder"
        tabTitles[documentsTabId] = "Documents"
        tabTitles[noGpsTabId] = "no_gps_fragment"
        tabTitles[expiredTabId] = "expired_fragment"
    }

    fun setCurrentFragment(name: String?) {
        // A null name falls back to the live view tab, so currentFragmentName is never null.
        currentFragmentName = name ?: "Live View"
    }

    fun setScreenName(key: String) {
        analyticsScreen = key
    }

    fun setSelectedFragment(name: String) {
        selectedFragmentName = name
    }

    /**
     * Returns the map itself rather than a copy, so any change a caller makes also affects
     * getCurrentFragmentPosition.
     */
    fun getFragmentNames(): HashMap<Int, String> {
        return tabTitles
    }

    fun getVisibilityEvents(): RatingLiveData<Boolean> {
        return visibilityEvents
    }

    fun getStartTime(): Long {
        return lastVisitTime
    }

    fun getCurrentFragment(): String {
        return currentFragmentName
    }

    fun getSelectedFragment(): String {
        return selectedFragmentName
    }

    fun getVehicle(): Vehicle? {
       // Passes the raw LiveData value, which is null before setVehicleId has been called.
       return VehicleCache.getInstance().getItemFromId(vehicleIdLiveData.value)
    }

    fun getVehicleIdLiveData(): LiveData<Long> {
        return vehicleIdLiveData
    }

    private fun getVehicleId(): Long {
        // Every fragment provider in initFragments gets its vehicle id from here, so a fragment
        // built before any id is set receives 0.
        return vehicleIdLiveData.value ?: 0L
    }

    fun getVehicleNumber(): String {
        // Returns an empty string when the cached vehicle has a null vehicleNumber.
        return VehicleCache.getInstance().getItemFromId(vehicleIdLiveData.value).vehicleNumber?: ""
    }

      fun onTabSelected(id: Int) {
        selectedMenuId = id
    }

    fun setVehicleId(vehicleId: Long) {
        // Sets the value synchronously, and LiveData only allows that on the main thread.
        vehicleIdLiveData.value = vehicleId
    }

    fun getFragmentRegistry(): FragmentRegistry? {
        return fragmentRegistry
    }

    fun getFragmentMap(): HashMap<String, Fragment> {
        return tabFragments
    }

    fun setStartTime(lastVisitTime: Long) {
        this.lastVisitTime = lastVisitTime
    }

    fun getCurrentFragmentPosition(): Int {
        // When the resolver returns null, the no-GPS tab id (5) is used as the position.
        return tabIndexResolver.indexOf(tabTitles, currentFragmentName) ?: noGpsTabId
    }

    fun setFragmentRegistry(fragmentRegistry: FragmentRegistry?) {
        this.fragmentRegistry = fragmentRegistry
    }

    fun initFragments(fragmentManager: FragmentManager, intent: Intent) {
        // Replaces any registry set earlier, so each call to initFragments starts from a fresh one.
        fragmentRegistry = FragmentRegistry(fragmentManager, currentFragmentName)

        // Each provider reads getVehicleId() only when its fragment is built, not at registration,
        // so a vehicle id set after initFragments still reaches the fragment.
        fragmentRegistry?.register("Live View", 1, object : FragmentRegistry.FragmentProvider {
            // Live View is the only provider that also receives the launching intent.
            override fun get() = LiveViewFragment.newInstance(getVehicleId(), intent)
        })

        fragmentRegistry?.register("no_gps_fragment", 1, object : FragmentRegistry.FragmentProvider {
            override fun get() = NoGpsFragment.newInstance(getVehicleId())
        })
        fragmentRegistry?.register("expired_fragment", 1, object : FragmentRegistry.FragmentProvider {
            // The expired fragment is the only one built without a vehicle id.
            override fun get()= ExpiredFragment.newInstance()
        })


        fragmentRegistry?.register("Reports", 1, object : FragmentRegistry.FragmentProvider {
            override fun get()= ReportsFragment.newInstance(getVehicleId())
        })

        fragmentRegistry?.register("Documents", 1, object : FragmentRegistry.FragmentProvider {
            override fun get() = DocumentsFragment.newInstance(getVehicleId())
        })

        fragmentRegistry?.register("Reminder", 1, object : FragmentRegistry.FragmentProvider {
            override fun get()= ReminderFragment.newInstance(getVehicleId())
        })

        fragmentRegistry?.register("Performance", 1, object : FragmentRegistry.FragmentProvider {
            override fun get() = PerformanceFragment.newInstance(getVehicleId())
        })
    }

    fun trackTimeSpent() {
        // This is the screen name only in the else branch, where an unknown menu id keeps whatever
        // screen analytics currently reports.
        var screenName = AnalyticsManager.analytics.getCurrentScreen()
        var event = AnalyticsBundle()
        var analyticsEvent = ""
        // Stays false for an unknown menu id. So the in-app notification view event can only be
        // logged for the five known tabs, and only when InAppNotifManager.shouldShow allows it for
        // that tab's number.
        var shouldSend= false
        when (selectedMenuId) {
            R.id.location -> {
                screenName = "Live View"
                analyticsEvent = AnalyticsKeys.AnalyticsEvents.liveViewEvent()
                shouldSend = InAppNotifManager.shouldShow(4)
            }
            R.id.performance -> {
                screenName = "Performance"
                analyticsEvent = AnalyticsKeys.AnalyticsEvents.performanceEvent()
                shouldSend = InAppNotifManager.shouldShow(6)
            }

            R.id.reminder -> {
                screenName = "Reminder"
                analyticsEvent = AnalyticsKeys.AnalyticsEvents.reminderEvent()
                shouldSend = InAppNotifManager.shouldShow(7)
            }
            R.id.reports -> {
                screenName = "Reports"
                // Defaults to the generic reports screen name. It is replaced only when
                // tabFragments holds a ReportsFragment under "Reports" and its reportTitle is
                // non-null.
                var title = AnalyticsKeys.AnalyticsEvents.reportsScreenName()

                val f = tabFragments["Reports"]
                if (f is ReportsFragment) {
                    f.reportTitle()?.let {
                        title = it
                    }
                }
                event.put(AnalyticsKeys.AnalyticsEvents.reportsTitleKey(), title)
                analyticsEvent = AnalyticsKeys.AnalyticsEvents.reportsEvent()
                shouldSend = InAppNotifManager.shouldShow(5)
            }
            R.id.documents -> {
                screenName = "Documents"
                analyticsEvent = AnalyticsKeys.AnalyticsEvents.documentsEvent()
                shouldSend = InAppNotifManager.shouldShow(8)
            }
            else -> analyticsEvent = AnalyticsKeys.AnalyticsEvents.liveViewEvent()
        }
        // Example: with lastVisitTime at 10000 and the current time at 70000, a duration of 60000
        // ms is sent under the duration key.
        val visitDuration = System.currentTimeMillis() - lastVisitTime
        if (shouldSend) {
            // Nothing is logged here if there is no notification response or if it has no
            // maxTimesScreenVisiblity value.
            InAppNotifManager.notifResponse?.let { inAppNotifResponse ->
                inAppNotifResponse.maxTimesScreenVisiblity?.let {
                    InAppNotifEvents.logInAppNotifViewEvent(
                        System.currentTimeMillis() - lastVisitTime,
                        it,
                        inAppNotifResponse.campaignType,
                        screenName
                    )
                }
            }
        }
        // The duration goes into the same bundle that may already hold the reports title, so a
        // Reports visit sends both.
        Analytics.instance.logEvent(
                analyticsEvent,
                screenName, event.apply { put(
                AnalyticsKeys.AnalyticsEvents.getDurationKey(),
                        visitDuration
            ) }
        )
        // Set after logging, so the else branch of the next call reuses this screen name.
        AnalyticsManager.analytics.setCurrentScreen(screenName)
        // Restarts the clock, so each call measures only the time since the previous call.
        lastVisitTime = System.currentTimeMillis()
    }

    /**
     * Uses analyticsScreen, which is set separately from selectedFragmentName.
     */
    fun trackEvent(eventName: String) {
        VehicleDetailTracker.log(
            eventName,
            "Vehicle Detail",
            analyticsScreen
        )
    }
}
