package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: what GoogleMap.addCircle makes a Circle from (only the centre is kept).
 */
public final class CircleOptions {

    private LatLng center;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    public LatLng getCenter() {
        return center;
    }
}
