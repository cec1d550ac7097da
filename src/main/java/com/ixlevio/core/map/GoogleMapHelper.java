package com.ixlevio.core.map;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.freedomcorp.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * The camera, map type and drawing of one map.
 */
public class GoogleMapHelper {

    /** Street level, where single vehicles stand apart. */
    private static final float VEHICLE_ZOOM = 15;
    /** Pixels kept clear around what the camera fits in. */
    private static final int BOUNDS_PADDING = 100;

    private final GoogleMap googleMap;
    private final Context context;

    public GoogleMapHelper(GoogleMap googleMap, Context context) {
        this.googleMap = googleMap;
        this.context = context;
    }

    /** Centres on the point at street level; the callback, which may be null, hears when it ends. */
    public void animateCameraTo(LatLng latLng, GoogleMap.CancelableCallback callback) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, VEHICLE_ZOOM), callback);
    }

    public void moveCameraToBounds(LatLngBounds bounds) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING));
    }

    /** The map's own zoom buttons and toolbar. */
    public void setControlsEnabled(boolean enabled) {
        googleMap.getUiSettings().setZoomControlsEnabled(enabled);
        googleMap.getUiSettings().setMapToolbarEnabled(enabled);
    }

    /** Switches between the road map and satellite view; true when satellite view is now shown. */
    public boolean toggleMapType() {
        boolean satellite = googleMap.getMapType() != GoogleMap.MAP_TYPE_SATELLITE;
        googleMap.setMapType(satellite ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL);
        return satellite;
    }

    public Polyline drawPolyline(List<LatLng> points) {
        return googleMap.addPolyline(new PolylineOptions().addAll(points)
                .color(ContextCompat.getColor(context, R.color.colorPrimary)).width(8));
    }

    /** Fits the whole line in view. */
    public void focusPolyline(Polyline polyline) {
        if (polyline.getPoints().isEmpty()) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : polyline.getPoints()) {
            bounds.include(point);
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), BOUNDS_PADDING));
    }

    public Marker addLocationMarker(LatLng latLng, int iconRes) {
        return googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    public void setMarkerIcon(Marker marker, int iconRes) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
    }
}
