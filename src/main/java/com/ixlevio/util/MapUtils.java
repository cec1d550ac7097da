package com.ixlevio.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.PolyUtil;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.map.GoogleMapHelper;
import com.ixlevio.landing.vehiclefragment.model.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Map chores shared by the map screens: the map-type button, markers, fitting the camera to a route, and
 * the address of a point.
 */
public class MapUtils {

    private static final int ROUTE_PADDING_DP = 48;

    private final Context context;

    public MapUtils(Context context) {
        this.context = context;
    }

    /** Shows the map-type button, selected while the map shows satellite imagery. */
    public void initMapType(ImageView button, GoogleMap googleMap) {
        button.setVisibility(View.VISIBLE);
        button.setSelected(googleMap != null && googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID);
    }

    /** A tap on the button switches the map between the road map and satellite imagery. */
    public void setMapTypeListener(ImageView button, GoogleMap googleMap, String screenName) {
        button.setOnClickListener(v -> {
            if (googleMap == null) {
                return;
            }
            googleMap.setMapType(googleMap.getMapType() == GoogleMap.MAP_TYPE_HYBRID
                    ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID);
            initMapType(button, googleMap);
            AnalyticsTracker.track("Map_Type_Toggle " + screenName);
        });
    }

    /** Moves the camera so that the whole line shows. */
    public void zoomToPolyline(Polyline polyline, GoogleMap googleMap) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (LatLng point : polyline.getPoints()) {
            bounds.include(point);
        }
        int padding = (int) DeviceUtils.dpToPx(ROUTE_PADDING_DP, context);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }

    public void setMapPadding(GoogleMap googleMap, int left, int top, int right, int bottom) {
        googleMap.setPadding(left, top, right, bottom);
    }

    public Marker addMarker(LatLng position, int iconRes, GoogleMap googleMap) {
        return googleMap.addMarker(new MarkerOptions().position(position)
                .icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    /** The address of the location, in full, or null when none is known. */
    public String getAddress(Location location) {
        return getAddress(location.getLatLng(), false);
    }

    /**
     * The address of the point, or null when none is known. The short form is its first line, the long
     * form all its lines.
     */
    public String getAddress(LatLng position, boolean shortForm) {
        Address address = firstAddress(position);
        if (address == null || address.getMaxAddressLineIndex() < 0) {
            return null;
        }
        if (shortForm) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder(address.getAddressLine(0));
        for (int i = 1; i <= address.getMaxAddressLineIndex(); i++) {
            text.append(", ").append(address.getAddressLine(i));
        }
        return text.toString();
    }

    /** The device geocoder's first address at the point, or null when it knows none. */
    private Address firstAddress(LatLng position) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(position.latitude, position.longitude, 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException e) {
            return null;
        }
    }

    /** The map-type button of the helper's map. */
    public void setMapToggle(ImageView button, GoogleMapHelper helper) {
        initMapType(button, helper.getMap());
    }

    public void setMapToggle(ImageView button, GoogleMapHelper helper, String screenName) {
        setMapTypeListener(button, helper.getMap(), screenName);
    }

    public void setupMapToggle(ImageView button, GoogleMapHelper helper) {
        setMapToggle(button, helper);
    }

    public void setupMapToggleTracking(ImageView button, GoogleMapHelper helper, String screenName) {
        setMapToggle(button, helper, screenName);
    }

    /**
     * The address at the point from the device's geocoder (the whole line when full, else its
     * locality), or its coordinates when none is known.
     */
    public String getAddressText(LatLng latLng, boolean full) {
        Address address = firstAddress(latLng);
        if (address != null) {
            return full || address.getLocality() == null ? address.getAddressLine(0) : address.getLocality();
        }
        return String.format(Locale.ENGLISH, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }

    /** The points of a route in the encoded polyline format; none for no route. */
    public List<LatLng> decodePolyline(String encoded) {
        return encoded == null ? new ArrayList<>() : PolyUtil.decode(encoded);
    }
}
