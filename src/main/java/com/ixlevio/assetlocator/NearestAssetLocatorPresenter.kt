/*
 * Mediates between the locator view and the vehicle service. It forwards text, pointer, marker and
 * list updates straight to the view, posts a picked place on the EventBus, and hands fetch
 * requests to the injected service. Creating it sets up the view's recycler view first and then
 * injects its own dependencies.
 */
package com.ixlevio.assetlocator

import com.google.android.gms.maps.model.LatLng
import com.ixlevio.assetlocator.model.VehicleLocation
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.util.MapUtils

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class NearestAssetLocatorPresenter(private val assetLocatorView: AssetLocatorView) : AssetLocatorPresenter {

    @Inject
    lateinit var mapUtils: MapUtils

    @Inject
    lateinit var nalHttpApiService: NalHttpApiService

    init {
        assetLocatorView.setupRecyclerView()
        // Injection runs after setupRecyclerView, so mapUtils and nalHttpApiService cannot be used
        // during that call.
        ComponentFactory.getInstance().getPresenterComponent().inject(this)
    }

    override fun setSearchAddress(address: CharSequence) {
        assetLocatorView.setSearchText(address)
    }

    override fun showLocation(latLng: LatLng) {
        assetLocatorView.showLocationPointer(latLng)
    }

    override fun publishPlaceSelected(latLng: LatLng) {
        // The fragment's subscriber receives this on the main thread and starts the search around
        // the place.
        EventBus.getDefault().post(LocatorEvent(LocatorEvent.ON_PLACE_SELECTED, latLng))
    }

    override fun displayVehicleMarkers(vehicleLocations: List<VehicleLocation>) {

        assetLocatorView.addVehicleMarkers(vehicleLocations)
    }

    override fun drawRoute(latLngList: List<LatLng>) {
        // Draws first so that focusRoute sees the new polyline.
        assetLocatorView.drawRoute(latLngList)
        assetLocatorView.focusRoute()
    }

    override fun fetchNearbyVehicles(from: LatLng) {
        nalHttpApiService.fetchNearestVehicles(from.latitude, from.longitude, 5)
    }

    override fun setNearbyVehicles(vehicleLocations: List<VehicleLocation>) {

        assetLocatorView.showVehicleList(vehicleLocations)
    }
}
