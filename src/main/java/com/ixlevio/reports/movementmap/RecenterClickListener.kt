/*
 * Click listener for the recenter button that zooms the given map back to fit its polyline, using
 * the owning fragment's mapUtils.
 */
package com.ixlevio.reports.movementmap

import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline

class RecenterClickListener(
    private val polyline: Polyline,
    private val googleMap: GoogleMap,
    private val fragment : MovementReportFragment,
    latLngList: List<LatLng>
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.mapUtils.zoomToPolyline(polyline,googleMap)
    }

}
