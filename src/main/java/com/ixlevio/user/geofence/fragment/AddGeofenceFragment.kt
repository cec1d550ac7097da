/*
 * Creates or edits a single geofence on a Google map. newInstance records an edit flag and an
 * optional geofence in the arguments, and onMapReady later reads that geofence to build the
 * controller that drives the screen. Until the map is ready the controller is null, so saves and
 * place results made before then are dropped. Events posted on EventBus ask this fragment to check
 * location permission or open the place picker, and the location callback posts the fetched
 * location back the same way. On every stop it logs how long the screen was visible, as either an
 * add or an edit.
 */
package com.ixlevio.user.geofence.fragment

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.freedomcorp.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.features.geofence.GeofenceEvent
import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsManager
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.map.GoogleMapHelper
import com.ixlevio.core.navigation.VehicleNavigator
import com.ixlevio.util.KeyboardUtils
import com.ixlevio.util.LocationHelper
import com.ixlevio.util.MapUtils
import com.ixlevio.util.ToastUtils
import com.ixlevio.user.geofence.controller.AddGeofenceController
import com.ixlevio.user.geofence.model.Geofence
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

class AddGeofenceFragment : BaseFragment(), OnMapReadyCallback {

    companion object {

        /**
         * Edit mode is derived from the title, not from the geofence: any titleRes other than
         * R.string.title_add_geofence sets edit_geofence to true. For example, title_add_geofence
         * with a non-null geofence still counts as an add.
         */
        fun newInstance(titleRes: Int, geofence: Geofence?): AddGeofenceFragment {
            val addGeofenceFragment = AddGeofenceFragment()
            val bundle = Bundle()
            bundle.putBoolean("edit_geofence", titleRes != R.string.title_add_geofence)
            bundle.putParcelable("geofence", geofence)
            addGeofenceFragment.arguments = bundle
            return addGeofenceFragment
        }
    }

    /**
     * Assigned in bindButterKnife and released in onDestroy; because it is lateinit, onDestroy
     * throws if binding never ran.
     */
    private lateinit var unbinder: Unbinder
    @Inject
    lateinit var activityNavigator: VehicleNavigator
    /**
     * Created in onFragmentViewInflated. A permission grant that arrives before then starts no
     * updates, because the call on it is null-safe.
     */
    private var locationHelper: LocationHelper? = null
    /**
     * Built in onMapReady; save, setPlace and clear are skipped while it is still null.
     */
    private var controller: AddGeofenceController? = null
    @Inject
    lateinit var mapUtils: MapUtils
    /**
     * Reset in onStart and read in onStop, so each visible period is timed on its own.
     */
    private var startTime: Long = 0
    /**
     * Must be bound before the map callback fires, because onMapReady reads it.
     */
    lateinit var mapToggleButton: ImageView

    override fun getScreenName(): String? {
        return null // Screen is being logged dynamically
    }

    override fun setupComponents() {
        ComponentFactory.getInstance().getComponent().inject(this)
    }


    override fun onLocationPermissionDenied() {
        super.onLocationPermissionDenied()
        ToastUtils.show(context!!.getString(R.string.loc_perm_denied))
    }

    override fun onLocationPermissionGranted() {
        super.onLocationPermissionGranted()
        // Updates start only after permission is granted; onDestroyView stops them.
        locationHelper?.startLocationUpdates(
            context,
            locationListener
        )
    }


    override fun onFragmentViewInflated() {
        setupMap()
        setHasOptionsMenu(true)
        locationHelper = LocationHelper()
    }

    /**
     * Posts the outcome on the UI thread, and only while isSafe() holds. A null location becomes
     * the failure message, with no location attached.
     */
    private val locationListener =
        object : LocationHelper.LocationCallback {
            override fun onLocation(location: Location?) {
                if (isSafe()) {
                    appCompatActivity.runOnUiThread {
                        if (location != null) {
                            EventBus.getDefault().post(
                                GeofenceEvent(
                                    "on_loc_fetch_success",
                                    location
                                )
                            )
                        } else EventBus.getDefault().post(GeofenceEvent("on_loc_fetch_failure"))

                    }
                }
            }
        }

    override fun bindButterKnife(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the place autocomplete screen
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Other request codes and cancelled results fall through with no action.
            val place = PlaceAutocomplete.getPlace(context!!, data)
            controller?.setPlace(place)
        }
    }

    override fun setViewId(): Int {
        return R.layout.fragment_create_geofence
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with startLocationUpdates in onLocationPermissionGranted, so no callbacks arrive
        // after the view is gone.
        locationHelper?.stopLocationUpdates()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.geofence_save) {
            // The keyboard is hidden before saving, and view!! requires the view to still exist.
            // The save item is consumed even when the controller is null.
            KeyboardUtils.hideKeyboard(view!!, context!!)
            controller?.save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_geofence, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }


    private fun setupMap() {
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        val geofencePassed: Geofence? = arguments?.getParcelable("geofence")
        val helper = GoogleMapHelper(map, this.context)
        mapUtils.setMapToggle(mapToggleButton, helper)
        mapUtils.setMapToggle(mapToggleButton, helper, "Add Geofence")
        // The geofence is null when adding, and the controller works on the fragment's inflated
        // view.
        controller = AddGeofenceController(view!!, geofencePassed, helper)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is cleared here rather than in onDestroyView, so it outlives the view it
        // was built with until the fragment itself is destroyed.
        controller?.clear()
        unbinder.unbind()
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop because registration
     * happens there. Unrecognised messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGeofenceEvents(geofenceEvent: GeofenceEvent) {
        when (geofenceEvent.message) {
            "check_loc_per" -> checkPermissionTakePermission()
            "open_place_picker_activity" -> activityNavigator.openPlacePicker(activity)
        }
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        sendGeofenceAnalytics()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event is tagged with the previous screen name, and then the category becomes the new
     * last screen name for the next logger. For example, a start at 10000 ms and a stop at 25000
     * ms logs a timeSpent of 15000.
     */
    private fun sendGeofenceAnalytics() {
        val eventName: String
        val categoryName: String

        if (arguments != null && arguments!!.getBoolean("edit_geofence")) {
            eventName = AnalyticsEvents.editGeofence()
            categoryName = "Edit Geofence"
        } else {
            eventName = AnalyticsEvents.addGeofence()
            categoryName = "Add Geofence"
        }
        Analytics.instance.logEvent(
            eventName,
            AnalyticsManager.getLastScreenName(), AnalyticsBundle().apply {
                put(AnalyticsEvents.timeSpent(), System.currentTimeMillis() - startTime)
            }
        )
        AnalyticsManager.setLastScreenName(categoryName)
    }
}
