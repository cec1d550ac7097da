package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.app.Activity;
import android.view.View;

import com.freedomcorp.R;
import com.ixlevio.core.navigation.VehicleNavigator;

/**
 * The dashboard's nearest-vehicle card, in the dashboard's view: a tap opens the vehicles nearest
 * the user. release lets the view go.
 */
public class AssetLocatorController {

    private View rootView;
    private Activity activity;

    public AssetLocatorController(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
        rootView.findViewById(R.id.asset_locator_card)
                .setOnClickListener(view -> new VehicleNavigator().openNearestAssetLocator(this.activity));
    }

    public void release() {
        rootView = null;
        activity = null;
    }
}
