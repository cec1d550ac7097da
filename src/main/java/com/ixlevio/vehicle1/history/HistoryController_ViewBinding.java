/*
 * Fills the view fields of a HistoryController by looking up ids in a given root view, and clears
 * them again on unbind. Every lookup uses ButterKnife's required lookup, which throws when an id
 * is absent or the view has a different type. A missing view therefore fails at bind time rather
 * than later when the controller uses it.
 */
package com.ixlevio.vehicle1.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class HistoryController_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null value marks the binding as already
     * cleared.
     */
    private HistoryController controller;

    public HistoryController_ViewBinding(HistoryController controller, View view) {
        this.controller = controller;

        // The string argument names the field in the error message when a lookup fails.
        controller.bottomSheet = Utils.findRequiredViewAsType(view, R.id.bottom_sheet_cardview, "field 'bottomSheet'",
                CardView.class);
        controller.cardView = Utils.findRequiredViewAsType(view, R.id.top_card, "field 'cardView'", CardView.class);
        controller.relativeLayout = Utils.findRequiredViewAsType(view, R.id.relative_layout, "field 'relativeLayout'",
                RelativeLayout.class);
        controller.prepaidCardRelativeLayout = Utils.findRequiredViewAsType(view, R.id.prepaid_card,
                "field 'prepaidCardRelativeLayout'", RelativeLayout.class);
        controller.fuelCardRelativeLayout = Utils.findRequiredViewAsType(view, R.id.fuel_card,
                "field 'fuelCardRelativeLayout'", RelativeLayout.class);
        controller.speedDistanceRelativeLayout = Utils.findRequiredViewAsType(view, R.id.speed_distance_card,
                "field 'speedDistanceRelativeLayout'", RelativeLayout.class);
        controller.inShortCardRelativeLayout = Utils.findRequiredViewAsType(view, R.id.in_short_card,
                "field 'inShortCardRelativeLayout'", RelativeLayout.class);
        controller.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'progressBar'",
                ProgressBar.class);
        controller.shortCutOpenFragRelativeLayout = Utils.findRequiredViewAsType(view, R.id.shortcut_open_frag,
                "field 'shortCutOpenFragRelativeLayout'", RelativeLayout.class);
        controller.stoppageLinearLayout = Utils.findRequiredViewAsType(view, R.id.stoppage_layout,
                "field 'stoppageLinearLayout'", LinearLayout.class);
        controller.totalTravelLinearLayout = Utils.findRequiredViewAsType(view, R.id.total_travel_layout,
                "field 'totalTravelLinearLayout'", LinearLayout.class);
        // The id is used exactly as it is spelled in the layout resources.
        controller.distanceTravelLinearLayout = Utils.findRequiredViewAsType(view, R.id.distace_travel_layout,
                "field 'distanceTravelLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HistoryController target = this.controller;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the controller.
        this.controller = null;

        // These are the same twelve fields the constructor sets, so after unbind every view field
        // of the controller is null.
        target.bottomSheet = null;
        target.cardView = null;
        target.relativeLayout = null;
        target.prepaidCardRelativeLayout = null;
        target.fuelCardRelativeLayout = null;
        target.speedDistanceRelativeLayout = null;
        target.inShortCardRelativeLayout = null;
        target.progressBar = null;
        target.shortCutOpenFragRelativeLayout = null;
        target.stoppageLinearLayout = null;
        target.totalTravelLinearLayout = null;
        target.distanceTravelLinearLayout = null;
    }
}
