package com.ixlevio.user.geofence.controller;

import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixlevio.features.geofence.GeofenceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The sheet that holds the geofence list over the map: it starts open and folds down when a geofence is
 * picked, so the map shows it.
 */
public class BottomSheetController {

    private final BottomSheetBehavior<LinearLayout> behavior;

    public BottomSheetController(LinearLayout bottomSheet) {
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onGeofenceEvent(GeofenceEvent event) {
        if ("geofence_selected".equals(event.getMessage())) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }
}
