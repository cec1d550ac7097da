/*
 * Lists what the presenter can ask of the nearest-vehicle screen: set up its list, show search
 * text and the user's point, mark vehicles on the map, then draw, focus and list them.
 */
package com.ixlevio.assetlocator

import com.google.android.gms.maps.model.LatLng
import com.ixlevio.assetlocator.model.VehicleLocation

/**
 * The nearest-vehicle screen as its presenter drives it.
 */
interface AssetLocatorView {
    fun setupRecyclerView()
    fun setSearchText(charSequence: CharSequence)
    fun showLocationPointer(source: LatLng)
    fun addVehicleMarkers(vehicleLocations: List<VehicleLocation>)
    fun drawRoute(latLngs: List<LatLng>)
    fun focusRoute()
    fun showVehicleList(vehicleLocations: List<VehicleLocation>)
}
