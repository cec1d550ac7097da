package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps: a line through points on a stand-in GoogleMap.
 */
public final class Polyline {

    private final GoogleMap map;
    private final List<LatLng> points;

    /** Made by GoogleMap.addPolyline. */
    public Polyline(GoogleMap map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.getPoints());
    }

    /** A copy, as the real one gives. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void remove() {
        map.getPolylines().remove(this);
    }
}
