package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps: makes camera moves. Unlike the real factory it needs no initialisation.
 * newLatLngBounds fits the bounds into the map's size less its padding, in Web Mercator as the real map does.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, map) -> new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, map) -> new CameraPosition(latLng, Projection.clampZoom(zoom), current.tilt,
                current.bearing));
    }

    /** The padding (pixels) is kept clear on every side of the bounds. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, map) -> {
            double west = bounds.southwest.longitude / 360 + 0.5;
            double east = bounds.northeast.longitude / 360 + 0.5;
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            // Pixels the whole world would take at zoom 0 on each axis for the bounds to fill the free area.
            double tile = 256 * map.density();
            double byWidth = (map.width() - map.paddingLeft - map.paddingRight - 2.0 * padding) / (tile * (east - west));
            double byHeight = (map.height() - map.paddingTop - map.paddingBottom - 2.0 * padding) / (tile * (south - north));
            double zoom = Math.log(Math.min(byWidth, byHeight)) / Math.log(2);
            LatLng center = new LatLng(Projection.latitude((north + south) / 2), (bounds.southwest.longitude
                    + bounds.northeast.longitude) / 2);
            return new CameraPosition(center, Projection.clampZoom((float) zoom), 0, 0);
        });
    }
}
