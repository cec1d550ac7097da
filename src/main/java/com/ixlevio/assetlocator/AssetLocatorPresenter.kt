/*
 * Declares the operations the locator screen's presenter offers: showing a search address and a
 * location, announcing a picked place, fetching nearby vehicles, and showing their markers, list
 * and route.
 */
package com.ixlevio.assetlocator

import com.google.android.gms.maps.model.LatLng
import com.ixlevio.assetlocator.model.VehicleLocation

interface AssetLocatorPresenter {
    fun setSearchAddress(address: CharSequence)
    fun showLocation(latLng: LatLng)
    fun publishPlaceSelected(latLng: LatLng)
    fun fetchNearbyVehicles(from: LatLng)
    fun displayVehicleMarkers(vehicleLocations: List<VehicleLocation>)
    fun drawRoute(latLngList: List<LatLng>)
    fun setNearbyVehicles(vehicleLocations: List<VehicleLocation>)
}
