package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.app.Activity;
import android.view.View;

/**
 * The dashboard's nearest-vehicle card, in the dashboard's view. No job of the app gives it
 * content yet; release lets the view go.
 */
public class AssetLocatorController {

    private View rootView;
    private Activity activity;

    public AssetLocatorController(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    public void release() {
        rootView = null;
        activity = null;
    }
}
