package com.ixlevio.landing.dashboard.controller.dashboardcards;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/**
 * The dashboard's performance cards, in the dashboard's view. No job of the app gives them
 * content yet; release lets the view go.
 */
public class PerformanceAssetController {

    private View rootView;

    public PerformanceAssetController(View rootView, FragmentManager fragmentManager, LayoutInflater inflater) {
        this.rootView = rootView;
    }

    public void release() {
        rootView = null;
    }
}
