/*
 * Shows a map of vehicles near the user's current position or a searched place, with a list of
 * those vehicles and a route to the selected one. Once the map is ready, it creates its presenter
 * and asks for location permission. Each location fix or picked place clears the map, marks the
 * point and requests nearby vehicles. Results and selections come back as LocatorEvent messages on
 * the EventBus, handled on the main thread, and they refill the list, add one marker per vehicle
 * and draw a route. The markers list and vehicleLocations share indexes, so one list position
 * picks both the marker and the vehicle. Screen time counted from onStart is reported to analytics
 * in onStop.
 */
package com.ixlevio.assetlocator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.freedomcorp.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixlevio.assetlocator.model.VehicleLocation
import com.ixlevio.common.base.BaseFragment
import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.analytics.AnalyticsManager
import com.ixlevio.core.analytics.AnalyticsTracker
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.event.BaseEvent
import com.ixlevio.core.map.GoogleMapHelper
import com.ixlevio.core.navigation.VehicleNavigator
import com.ixlevio.util.LocationHelper
import com.ixlevio.util.AppConfig
import com.ixlevio.util.MapUtils
import com.ixlevio.vehicle1.icon.model.IconFactory

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NearestAssetLocator : BaseFragment(), OnMapReadyCallback, AssetLocatorView,
    View.OnClickListener {

    @BindView(R.id.recycler_view_nearest_vehicles)
    lateinit var rvNearestVehicles: RecyclerView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.search_vehicle_number)
    lateinit var searchLocation: TextView
    @BindView(R.id.edit_location)
    lateinit var editLocationParent: LinearLayout
    @BindView(R.id.iv_map_button_type)
    lateinit var mapButtonType: ImageView
    @BindView(R.id.recenter)
    lateinit var recenter: FloatingActionButton
    @BindView(R.id.no_location_view)
    lateinit var noLocationFound: View
    @Inject
    lateinit var presenter: AssetLocatorPresenter
    @Inject
    lateinit var mapUtils: MapUtils
    @Inject
    lateinit var currentLocationUtil: LocationHelper
    @Inject
    lateinit var activityNavigator: VehicleNavigator
    @Inject lateinit var iconFactory: IconFactory

    /**
     * Set on the first successful result and never reset; onStop logs a landing only when it is
     * true.
     */
    private var hasNalResponse = false
    private var unbinder: Unbinder? = null
    private lateinit var googleMap: GoogleMap
    private lateinit var nalRecyclerAdapter: NALRecyclerAdapter
    /**
     * Set in onStart; onStop measures the elapsed screen time from it.
     */
    private var startTimeMillis: Long =0

    /**
     * Holds one marker per vehicle, in the same order as vehicleLocations, so ON_VEHICLE_SELECTED
     * can index both lists with the same position.
     */
    private val markers = ArrayList<Marker>()
    /**
     * Handed to the adapter when the recycler view is set up; showVehicleList refills this same
     * list in place and then notifies the adapter.
     */
    private val vehicleLocations = ArrayList<VehicleLocation>()
    /**
     * The route currently on the map; drawRoute replaces it, and it is removed before a newly
     * selected vehicle's route is drawn.
     */
    private var routePolyline: Polyline? = null
    /**
     * Null until onMapReady, so the null-safe calls on it do nothing before the map exists.
     */
    var googleMapHelper: GoogleMapHelper? = null
        private set

    companion object {

        fun newInstance(title: String): NearestAssetLocator {
            return NearestAssetLocator()
        }

    }

    private fun trackNalSearch() {
        // The duration is measured from the startTimeMillis set in onStart, and the event reads
        // the last screen name before the line below overwrites it, so it carries the previous
        // screen's name.
        Analytics.instance.logEvent(AnalyticsKeys.AnalyticsEvents.nalScreenDurationEvent(),AnalyticsManager.getLastScreenName(),AnalyticsBundle().apply {
            put(AnalyticsKeys.AnalyticsEvents.getDurationKey(),System.currentTimeMillis()-startTimeMillis)
        })

        AnalyticsManager.setLastScreenName("Find Nearest Vehicle")
    }


    override fun getScreenName(): String {
    return  "NAL_Dashboard"
    }


    private fun initMapFragment() {
        // getMapAsync calls onMapReady later; googleMap and googleMapHelper can be used only after
        // that.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun bindButterKnife(view: View) {
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onFragmentViewInflated() {
        initMapFragment()
        // onAttach already registers, and EventBus throws on a second registration, so this
        // registers only after onDestroyView has unregistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setViewId(): Int = R.layout.fragment_nearest_asset_locator

    override fun setupComponents() {
        ComponentFactory.getInstance().getViewComponent().inject(this)
    }

    /**
     * Most setup waits for this callback because the listeners, the presenter and the permission
     * flow all use the map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMapHelper = GoogleMapHelper(googleMap, context)

        // Each vehicle marker carries its VehicleLocation as its tag (see addVehicleMarkers); a
        // marker without a tag opens nothing.
        googleMap.setOnInfoWindowClickListener { marker ->
            val vehicleLocation = marker.getTag() as VehicleLocation?
            if (vehicleLocation != null) {
                activityNavigator.openVehicleDetails(activity, vehicleLocation.vehicleId)
            }
        }

        // The injected presenter is replaced with one bound to this fragment; its constructor
        // calls setupRecyclerView, so the adapter exists only from here on.
        presenter = NearestAssetLocatorPresenter(this)

        // Replaced with a new instance, and onClick and onLocationPermissionGranted use this one.
        currentLocationUtil = LocationHelper()

        editLocationParent.setOnClickListener(this)
        recenter.setOnClickListener(this)

        mapUtils.setupMapToggle(mapButtonType, googleMapHelper)
        mapUtils.setupMapToggleTracking(mapButtonType, googleMapHelper, "NAL_Dashboard")

        // When permission is granted, location updates start and each fix runs
        // currentLocationListener.
        checkPermissionTakePermission()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.edit_location -> {
                // Updates are stopped first, because a later fix would run currentLocationListener
                // and reset the map to the current position while a place is being picked.
                currentLocationUtil.stopLocationUpdates()
                activityNavigator.openPlaceSearch(activity)
                // Stays disabled until onResume re-enables it.
                editLocationParent.isEnabled =false
            }
            R.id.recenter -> {
                AnalyticsTracker.track("Asset_Locator_Map_Current_Location")
                // Re-running the permission check restarts location updates when permission is
                // granted, so the next fix recenters the map and fetches vehicles again.
                checkPermissionTakePermission()
            }
        }
    }

    override fun onLocationPermissionDenied() {
        Toast.makeText(context, R.string.location_permission_denied, Toast.LENGTH_LONG).show();
        searchLocation.setText(R.string.search_location_here)
        // Shows the no-location state and hides the spinner, leaving the search field as the way
        // to choose a place.
        noLocationFound.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }

    override fun onLocationPermissionGranted() {
        googleMap.setMyLocationEnabled(true)
        currentLocationUtil.startLocationUpdates(context, currentLocationListener)
    }

    override fun showVehicleList(vehicleLocations: List<VehicleLocation>) {
        this.vehicleLocations.clear()
        this.vehicleLocations.addAll(vehicleLocations)
        // Selects the first row, which matches the route drawn to vehicleLocations[0] on a
        // successful response.
        nalRecyclerAdapter.selectPosition(0)
        nalRecyclerAdapter.notifyDataSetChanged()
        noLocationFound.visibility = View.GONE
    }

    override fun focusRoute() {
        routePolyline?.let {
            googleMapHelper?.focusPolyline(it)
        }
    }

    override fun setupRecyclerView() {
        // context!! throws if this runs while the fragment is detached.
        nalRecyclerAdapter = NALRecyclerAdapter(context!!, vehicleLocations)

        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvNearestVehicles.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(
            rvNearestVehicles.context,
            linearLayoutManager.orientation
        )

        rvNearestVehicles.addItemDecoration(dividerItemDecoration)
        rvNearestVehicles.adapter = nalRecyclerAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the place search screen
        if (requestCode == 1) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The address goes to the search field, and then ON_PLACE_SELECTED is posted;
                    // the handler below clears the map and fetches vehicles around the place.
                    // Other result codes, such as a cancel, do nothing.
                    val place = PlaceAutocomplete.getPlace(context!!, data!!)
                    presenter.setSearchAddress(place.address!!)
                    presenter.publishPlaceSelected(place.latLng)
                }
                PlaceAutocomplete.RESULT_ERROR -> {
                    // Uses the status message from the error intent and falls back to the generic
                    // error text when that message is null.
                    Toast.makeText(context, PlaceAutocomplete.getStatus(context!!, data!!).statusMessage ?: getString(R.string.error_message), Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    private val currentLocationListener = object : LocationHelper.LocationCallback {

        override fun onLocation(location: Location?) {
            // The work runs on the UI thread because it touches views and the map; nothing runs if
            // the activity is gone or isSafe() returns false.
            activity?.runOnUiThread {
                if (isSafe()) {

                    if (location != null) {
                        val source = LatLng(location.latitude, location.longitude)

                        // Clearing removes the old pointer, markers and route before the new
                        // position is marked.
                        googleMap.clear()

                        presenter.setSearchAddress(getString(R.string.your_location))
                        presenter.showLocation(source)

                        progressBar.visibility = View.VISIBLE
                        presenter.fetchNearbyVehicles(source)
                        googleMapHelper?.animateCameraTo(source, null)
                    } else {
                        // A null fix shows the no-location state instead of starting a search.
                        searchLocation.setText(R.string.search_location_here)
                        progressBar.visibility = View.GONE
                        noLocationFound.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()

        // Record a landing once results were shown and the screen stayed open long enough
        if(hasNalResponse
                && System.currentTimeMillis()- startTimeMillis> AppConfig.SCREEN_TIME_THRESHOLD){
            AnalyticsTracker.logEvent("LANDING")
        }
        trackNalSearch()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // Handlers touch bound views, so events stop once views are unbound. Registration happens
        // again when the view is inflated anew.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Re-enables the place search button that onClick disabled when it opened the search
        // screen.
        if (!editLocationParent.isEnabled) {
            editLocationParent.isEnabled = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetLocatorEventsReceived(event: BaseEvent) {
        when (event.message) {
            LocatorEvent.ON_PLACE_SELECTED -> {
                val latLng = event.`object` as LatLng
                // Performs the same reset as a location fix, except that onActivityResult has
                // already set the search text.
                googleMap.clear()

                presenter.showLocation(latLng)

                progressBar.visibility = View.VISIBLE
                presenter.fetchNearbyVehicles(latLng)
            }
            LocatorEvent.ON_NAL_RESPONSE_SUCCESS -> {
                hasNalResponse =true
                progressBar.visibility = View.GONE
                // The list is filled first because the route check below reads vehicleLocations,
                // which showVehicleList has just refilled; the markers come from the same list, so
                // their indexes match.
                presenter.setNearbyVehicles(event.`object` as List<VehicleLocation>)
                presenter.displayVehicleMarkers(event.`object` as List<VehicleLocation>)

                // An empty result leaves the map without a route; otherwise the first vehicle's
                // route is drawn, matching the row selected in showVehicleList.
                if (vehicleLocations.isNotEmpty()) {
                    val polylinePoints = mapUtils.decodePolyline(vehicleLocations[0].polylinePoints)
                    presenter.drawRoute(polylinePoints)
                }
            }
            LocatorEvent.ON_NAL_RESPONSE_FAILURE -> {
                progressBar.visibility = View.GONE
                Toast.makeText(context, getString(R.string.error_message), Toast.LENGTH_LONG).show()
            }
            LocatorEvent.ON_VEHICLE_SELECTED -> {

                routePolyline?.remove()

                // The object is a list position. For example, position 2 opens the third marker's
                // info window and draws the third vehicle's route. A position past the end of
                // either list throws.
                val position = event.`object` as Int
                val vehicleLocation = this.vehicleLocations[position]

                markers[position].showInfoWindow()

                val polylinePoints = mapUtils.decodePolyline(vehicleLocation.polylinePoints)
                presenter.drawRoute(polylinePoints)
            }
        }
    }


    override fun addVehicleMarkers(vehicleLocations: List<VehicleLocation>) {

        // Only the list is cleared here; old markers leave the map through googleMap.clear(),
        // which runs before each fetch.
        markers.clear()

        for (vehicleLocation in vehicleLocations) {

            // lat, long and orientation are strings parsed here, so "12.5" becomes 12.5; a null or
            // unparsable value throws and stops the loop.
            val lat = java.lang.Double.parseDouble(vehicleLocation.lat!!)
            val long = java.lang.Double.parseDouble(vehicleLocation.long!!)

            val markerOptions = MarkerOptions().position(LatLng(lat, long))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_icon))
                .rotation(java.lang.Float.parseFloat(vehicleLocation.orientation!!))
                .title(vehicleLocation.vehicleNumber)
                .snippet(AppConfig.formatTime(vehicleLocation.time, context))

            val marker = googleMap.addMarker(markerOptions)
            // The tag lets the info window click listener set in onMapReady find the vehicle.
            marker.setTag(vehicleLocation)

            googleMapHelper?.setMarkerIcon(marker, iconFactory.selectedIcon.iconRes)
            markers.add(marker)
        }
    }

    override fun drawRoute(latLngs: List<LatLng>) {
        // Keeps the polyline so focusRoute can fit the map to it and ON_VEHICLE_SELECTED can
        // remove it; it stays null if the map helper is not set.
        routePolyline = googleMapHelper?.drawPolyline(latLngs)
    }

    override fun showLocationPointer(source: LatLng) {
       googleMapHelper?.addLocationMarker(source,R.drawable.ic_location_pointer)
    }

    override fun setSearchText(charSequence: CharSequence) {
        searchLocation.text = charSequence
    }
}
