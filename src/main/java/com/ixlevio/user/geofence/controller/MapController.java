/*
 * Controls the geofence list's map. The constructor sets up the map-type toggle through MapUtils
 * and registers on EventBus. Each "geofence_selected" event redraws the map around the picked
 * geofence. The static draw method is shared with AddGeofenceController, so both screens show one
 * marker, one circle and a zoom-14 camera the same way. release must be called to unregister.
 */
package com.ixlevio.user.geofence.controller;

import android.content.Context;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlevio.features.geofence.GeofenceEvent;
import com.ixlevio.user.geofence.model.Geofence;
import com.ixlevio.util.MapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The geofence list's map: its map-type button, and the geofence picked in the list, drawn as its circle.
 */
public class MapController {

    private final GoogleMap map;

    public MapController(Context context, GoogleMap map, ImageView mapToggleButton) {
        this.map = map;
        MapUtils mapUtils = new MapUtils(context);
        mapUtils.initMapType(mapToggleButton, map);
        mapUtils.setMapTypeListener(mapToggleButton, map, "Geofence");
        EventBus.getDefault().register(this);
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. The event must
     * therefore be posted from the main thread for the map calls to be valid.
     */
    @Subscribe
    public void onGeofenceEvent(GeofenceEvent event) {
        if ("geofence_selected".equals(event.getMessage())) {
            Geofence geofence = (Geofence) event.getObject();
            draw(map, new LatLng(geofence.getLatitude(), geofence.getLongitude()), geofence.getName(), geofence.getRadius());
        }
    }

    /** Clears the map and draws a geofence's centre and circle, the camera on it. */
    static void draw(GoogleMap map, LatLng centre, String title, int radius) {
        // Clearing first leaves only the newest geofence on the map, removing any earlier marker
        // and circle.
        map.clear();
        map.addMarker(new MarkerOptions().position(centre).title(title));
        map.addCircle(new CircleOptions().center(centre).radius(radius));
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(centre, 14));
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
