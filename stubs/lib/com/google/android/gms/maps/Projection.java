package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for Google Maps: the part of the world a stand-in GoogleMap shows, worked out from its camera and the
 * size of its view in Web Mercator (256 dp for the whole world at zoom 0, twice that at each level).
 */
public final class Projection {

    private final VisibleRegion visibleRegion;

    /** Taken when the map hands it out, so a later camera move doesn't change it. */
    Projection(GoogleMap map) {
        double world = 256 * map.density() * Math.pow(2, map.getCameraPosition().zoom);
        LatLng target = map.getCameraPosition().target;
        double halfWidth = Math.min(180, 180 * map.width() / world);
        double halfHeight = map.height() / world / 2;
        double y = worldY(target.latitude);
        LatLng southwest = new LatLng(latitude(Math.min(1, y + halfHeight)), Math.max(-180, target.longitude - halfWidth));
        LatLng northeast = new LatLng(latitude(Math.max(0, y - halfHeight)), Math.min(179.999999, target.longitude + halfWidth));
        visibleRegion = new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }

    /** 0 at the top of the world map, 1 at the bottom. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double worldY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
    }

    /** A map too small for the bounds asked of it shows the whole world. */
    static float clampZoom(float zoom) {
        return Float.isNaN(zoom) ? 2 : Math.max(2, Math.min(21, zoom));
    }
}
