package com.ixlevio.base.map

import android.content.Context
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * A map that follows one vehicle: its marker, and the camera on it until the user taps a marker.
 */
class GoogleMapHelper(private val map: GoogleMap, private val context: Context) {

    private val markers = ArrayList<Marker>()
    private var markerClicked = false

    fun getMap() = map

    fun setMarkerClicked(clicked: Boolean) {
        markerClicked = clicked
    }

    fun setZoomControlsEnabled(enabled: Boolean) = map.uiSettings.setZoomControlsEnabled(enabled)

    fun setCompassEnabled(enabled: Boolean) = map.uiSettings.setCompassEnabled(enabled)

    /** The app's map: the road map. */
    fun applyMapStyle() {
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
    }

    fun moveCamera(latLng: LatLng) = map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM))

    fun animateCamera(latLng: LatLng, callback: GoogleMap.CancelableCallback?) =
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM), callback)

    fun resetMap() {
        map.clear()
        markers.clear()
        markerClicked = false
    }

    fun clearMarkers() {
        markers.forEach { it.remove() }
        markers.clear()
    }

    fun addMarker(latLng: LatLng): Marker = map.addMarker(MarkerOptions().position(latLng)).also { markers.add(it) }

    fun setMarkerIcon(marker: Marker, iconRes: Int) = marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes))

    /** Moves the vehicle's marker and its circle to the new position and heading; the camera follows. */
    fun animateMarker(latLng: LatLng, rotation: Float, circle: Circle?) {
        markers.lastOrNull()?.apply {
            position = latLng
            this.rotation = rotation
        }
        circle?.center = latLng
        if (!markerClicked) {
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        }
    }

    companion object {
        private const val ZOOM = 15f

        /** The centre of India, where the map starts. */
        fun getDefaultLatLng() = LatLng(20.5937, 78.9629)
    }
}
