package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: the part of the world the map shows (GoogleMap.getProjection().getVisibleRegion()).
 */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
