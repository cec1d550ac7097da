package com.ixlevio.core.map;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.freedomcorp.R;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's map, handed to the controllers that draw on it. On a vehicle's map it keeps the vehicle's
 * marker, and the camera follows the vehicle until the user taps a marker.
 */
public class GoogleMapHelper {

    private static final float ZOOM = 15f;
    /** Pixels kept clear around what the camera fits in. */
    private static final int BOUNDS_PADDING = 100;

    private final GoogleMap map;
    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private boolean markerClicked;

    public GoogleMapHelper(GoogleMap map, Context context) {
        this.map = map;
        this.context = context;
    }

    public GoogleMap getMap() {
        return map;
    }

    /** The centre of India, where a map starts. */
    public static LatLng getDefaultLatLng() {
        return new LatLng(20.5937, 78.9629);
    }

    public void setMarkerClicked(boolean markerClicked) {
        this.markerClicked = markerClicked;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        map.getUiSettings().setZoomControlsEnabled(enabled);
    }

    public void setCompassEnabled(boolean enabled) {
        map.getUiSettings().setCompassEnabled(enabled);
    }

    /** The app's map: the road map. */
    public void applyMapStyle() {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    public void moveCamera(LatLng latLng) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
    }

    public void animateCamera(LatLng latLng, GoogleMap.CancelableCallback callback) {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM), callback);
    }

    public void resetMap() {
        map.clear();
        markers.clear();
        markerClicked = false;
    }

    public void clearMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    public Marker addMarker(LatLng latLng) {
        Marker marker = map.addMarker(new MarkerOptions().position(latLng));
        markers.add(marker);
        return marker;
    }

    public void setMarkerIcon(Marker marker, int iconRes) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
    }

    /** Moves the vehicle's marker and its circle to the new position and heading; the camera follows. */
    public void animateMarker(LatLng latLng, float rotation, Circle circle) {
        if (!markers.isEmpty()) {
            markers.get(markers.size() - 1).setPosition(latLng);
            markers.get(markers.size() - 1).setRotation(rotation);
        }
        if (circle != null) {
            circle.setCenter(latLng);
        }
        if (!markerClicked) {
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /** Centres on the point at street level; the callback, which may be null, hears when it ends. */
    public void animateCameraTo(LatLng latLng, GoogleMap.CancelableCallback callback) {
        animateCamera(latLng, callback);
    }

    public void moveCameraToBounds(LatLngBounds bounds) {
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING));
    }

    /** The map's own zoom buttons and toolbar. */
    public void setControlsEnabled(boolean enabled) {
        map.getUiSettings().setZoomControlsEnabled(enabled);
        map.getUiSettings().setMapToolbarEnabled(enabled);
    }

    public Polyline drawPolyline(List<LatLng> points) {
        return map.addPolyline(new PolylineOptions().addAll(points)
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
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), BOUNDS_PADDING));
    }

    public Marker addLocationMarker(LatLng latLng, int iconRes) {
        return map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }
}
