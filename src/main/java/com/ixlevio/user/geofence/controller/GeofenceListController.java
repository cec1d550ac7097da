/*
 * Ties the geofence list view to a GeofenceStore. A listener shows the empty view whenever the
 * store holds no geofences. The add button posts "open_add_edit_geofence" with the
 * "add_geofence_fragment" extra. Construction calls store.search with an empty string, and release
 * removes the listener.
 */
package com.ixlevio.user.geofence.controller;

import android.content.Intent;
import android.view.View;

import com.freedomcorp.R;
import com.ixlevio.feature.offers.events.MessageEvent;
import com.ixlevio.features.geofence.GeofenceStore;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the user's geofences, says when there are none, and opens the screen to add one.
 */
public class GeofenceListController {

    private final GeofenceStore store;
    /**
     * Kept as a field so that release removes the same instance that was added.
     */
    private final Runnable listener;

    public GeofenceListController(View view, GeofenceStore store) {
        this.store = store;
        View empty = view.findViewById(R.id.geofence_empty);
        listener = () -> empty.setVisibility(store.getGeofences().isEmpty() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.geofence_add).setOnClickListener(v -> EventBus.getDefault().post(
                new MessageEvent("open_add_edit_geofence", new Intent().putExtra("active_fragment", "add_geofence_fragment"))));
        store.addListener(listener);
        store.search("");
    }

    public void release() {
        store.removeListener(listener);
    }
}
