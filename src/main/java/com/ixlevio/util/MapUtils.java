package com.ixlevio.util;

import android.location.Address;
import android.location.Geocoder;
import android.widget.ImageView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.map.GoogleMapHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the map screens share: the map-type button, addresses of points and route lines.
 */
public class MapUtils {

    /** A tap on the button switches the map between road and satellite view (button selected). */
    public void setupMapToggle(ImageView button, GoogleMapHelper helper) {
        setupMapToggleTracking(button, helper, null);
    }

    /** As setupMapToggle, and each tap is logged for the screen, when one is named. */
    public void setupMapToggleTracking(ImageView button, GoogleMapHelper helper, String screenName) {
        button.setOnClickListener(view -> {
            button.setSelected(helper.toggleMapType());
            if (screenName != null) {
                AnalyticsTracker.logEvent(screenName + "_Map_Type_Click");
            }
        });
    }

    /**
     * The address at the point from the device's geocoder (the whole line when full, else its
     * locality), or its coordinates when none is known.
     */
    public String getAddressText(LatLng latLng, boolean full) {
        try {
            List<Address> found = new Geocoder(LocoApplication.getInstance())
                    .getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                return full || address.getLocality() == null ? address.getAddressLine(0) : address.getLocality();
            }
        } catch (IOException e) {
            // No geocoder answer: the coordinates stand in.
        }
        return String.format(Locale.ENGLISH, "%.5f, %.5f", latLng.latitude, latLng.longitude);
    }

    /** The points of a route in the encoded polyline format; none for no route. */
    public List<LatLng> decodePolyline(String encoded) {
        return encoded == null ? new ArrayList<>() : PolyUtil.decode(encoded);
    }
}
