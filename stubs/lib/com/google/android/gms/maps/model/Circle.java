package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps: a circle on a stand-in GoogleMap, keeping its centre (radius and colour are not drawn).
 */
public final class Circle {

    private LatLng center;

    /** Made by GoogleMap.addCircle. */
    public Circle(CircleOptions options) {
        center = options.getCenter();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
    }

    public void setFillColor(int fillColor) {
    }
}
