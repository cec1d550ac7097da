/*
 * Looks up the nearest-vehicle screen's seven views by id and stores them in the fragment's
 * fields. unbind sets each field back to null, so the fragment stops holding the views. Six
 * lookups check the view's declared type, and a wrong or missing id throws at bind time.
 */
package com.ixlevio.assetlocator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NearestAssetLocator_ViewBinding implements Unbinder {
  private NearestAssetLocator target;

  public NearestAssetLocator_ViewBinding(NearestAssetLocator target, View source) {
    this.target = target;

    target.rvNearestVehicles = Utils.findRequiredViewAsType(source, R.id.recycler_view_nearest_vehicles, "field 'rvNearestVehicles'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // searchLocation is filled from the view with id search_vehicle_number. Keep this id in the
    // layout even if the field is renamed.
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_vehicle_number, "field 'searchLocation'", TextView.class);
    target.editLocationParent = Utils.findRequiredViewAsType(source, R.id.edit_location, "field 'editLocationParent'", LinearLayout.class);
    target.mapButtonType = Utils.findRequiredViewAsType(source, R.id.iv_map_button_type, "field 'mapButtonType'", ImageView.class);
    target.recenter = Utils.findRequiredViewAsType(source, R.id.recenter, "field 'recenter'", FloatingActionButton.class);
    // findRequiredView does no type check, so any view class fits this id.
    target.noLocationFound = Utils.findRequiredView(source, R.id.no_location_view, "field 'noLocationFound'");
  }

  @Override
  public void unbind() {
    NearestAssetLocator target = this.target;
    // A second unbind throws, because the first set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearestVehicles = null;
    target.progressBar = null;
    target.searchLocation = null;
    target.editLocationParent = null;
    target.mapButtonType = null;
    target.recenter = null;
    target.noLocationFound = null;
  }
}
