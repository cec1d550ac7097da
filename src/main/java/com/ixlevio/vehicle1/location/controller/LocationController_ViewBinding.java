/*
 * Binds LocationController's views from an inflated layout with ButterKnife and clears them again
 * on unbind. The constructor looks up each resource id under source and assigns the typed view to
 * the matching field. unbind nulls the same fields and drops the target, so it works only once.
 */
package com.ixlevio.vehicle1.location.controller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.common.widget.smoothprogressbar.SmoothProgressBar;

public class LocationController_ViewBinding implements Unbinder {
  private LocationController target;

  /**
   * findRequiredViewAsType throws when an id is absent under source or its view has another type,
   * so a layout missing any id fails here at construction; the quoted field name goes into that
   * error message.
   */
  public LocationController_ViewBinding(LocationController target, View source) {
    this.target = target;

    // The progressbar id is a SmoothProgressBar, separate from the plain ProgressBar bound from
    // progress_bar below.
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'smoothProgressBar'", SmoothProgressBar.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location, "field 'locationText'", TextView.class);
    target.lastMovementText = Utils.findRequiredViewAsType(source, R.id.last_movement, "field 'lastMovementText'", TextView.class);
    // The bottom sheet is a CardView, so code that uses it must treat it as a card.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_cardview, "field 'bottomSheet'", CardView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.top_card, "field 'cardView'", CardView.class);
    target.vehicleInputLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_input, "field 'vehicleInputLayout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.speedDistanceCard = Utils.findRequiredViewAsType(source, R.id.speed_distance_card, "field 'speedDistanceCard'", RelativeLayout.class);
    target.inShortCard = Utils.findRequiredViewAsType(source, R.id.in_short_card, "field 'inShortCard'", RelativeLayout.class);
    target.fuelImage = Utils.findRequiredViewAsType(source, R.id.fuel_card_image, "field 'fuelImage'", ImageView.class);
    target.prepaidImage = Utils.findRequiredViewAsType(source, R.id.prepaid_card_image, "field 'prepaidImage'", ImageView.class);
    target.fuelCardNumber = Utils.findRequiredViewAsType(source, R.id.fuel_card_number, "field 'fuelCardNumber'", TextView.class);
    target.prepaidCardNumber = Utils.findRequiredViewAsType(source, R.id.prepaid_card_number, "field 'prepaidCardNumber'", TextView.class);
    target.imageMotion = Utils.findRequiredViewAsType(source, R.id.iv_image_motion, "field 'imageMotion'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // recenter, zoom and pumpToggle are the three floating action buttons.
    target.recenter = Utils.findRequiredViewAsType(source, R.id.recenter, "field 'recenter'", FloatingActionButton.class);
    target.zoom = Utils.findRequiredViewAsType(source, R.id.zoom, "field 'zoom'", FloatingActionButton.class);
    target.pumpToggle = Utils.findRequiredViewAsType(source, R.id.pumps_toggle, "field 'pumpToggle'", FloatingActionButton.class);
    // The map toggle is an ImageView, not a button type.
    target.mapToggleButton = Utils.findRequiredViewAsType(source, R.id.button_map_view, "field 'mapToggleButton'", ImageView.class);
    target.speedValue = Utils.findRequiredViewAsType(source, R.id.speed_value_short_card, "field 'speedValue'", TextView.class);
    target.movCount = Utils.findRequiredViewAsType(source, R.id.mov_short_card_count, "field 'movCount'", TextView.class);
    target.shortCutOpenFrag = Utils.findRequiredViewAsType(source, R.id.shortcut_open_frag_text, "field 'shortCutOpenFrag'", CardView.class);
    target.openHistory = Utils.findRequiredViewAsType(source, R.id.open_history, "field 'openHistory'", CardView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
    target.lastUpdateStatus = Utils.findRequiredViewAsType(source, R.id.tv_last_updated, "field 'lastUpdateStatus'", TextView.class);
    // The field icon is bound to the view_alert_red_circle view.
    target.icon = Utils.findRequiredViewAsType(source, R.id.view_alert_red_circle, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Kept locally so the fields can still be cleared after this.target is nulled.
    LocationController target = this.target;
    // A second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which makes unbind one-shot.
    this.target = null;

    // This list must mirror the constructor's; a field bound above but missing here keeps its view
    // after unbind.
    target.smoothProgressBar = null;
    target.locationText = null;
    target.lastMovementText = null;
    target.bottomSheet = null;
    target.frameLayout = null;
    target.cardView = null;
    target.vehicleInputLayout = null;
    target.relativeLayout = null;
    target.speedDistanceCard = null;
    target.inShortCard = null;
    target.fuelImage = null;
    target.prepaidImage = null;
    target.fuelCardNumber = null;
    target.prepaidCardNumber = null;
    target.imageMotion = null;
    target.progressBar = null;
    target.recenter = null;
    target.zoom = null;
    target.pumpToggle = null;
    target.mapToggleButton = null;
    target.speedValue = null;
    target.movCount = null;
    target.shortCutOpenFrag = null;
    target.openHistory = null;
    target.locationLayout = null;
    target.lastUpdateStatus = null;
    target.icon = null;
  }
}
