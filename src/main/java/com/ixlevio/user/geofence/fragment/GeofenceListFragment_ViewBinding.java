/*
 * Finds the geofence list, the bottom sheet and the map toggle inside the given root view and
 * stores them in GeofenceListFragment's fields. unbind clears the same three fields and may run
 * only once per binding.
 */
package com.ixlevio.user.geofence.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class GeofenceListFragment_ViewBinding implements Unbinder {
  private GeofenceListFragment target;

  public GeofenceListFragment_ViewBinding(GeofenceListFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not found or the view is not
    // of the requested class.
    target.rvGeofences = Utils.findRequiredViewAsType(source, R.id.rv_geofences, "field 'rvGeofences'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.geofence_bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.mapToggleButton = Utils.findRequiredViewAsType(source, R.id.map_toggle_button, "field 'mapToggleButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    GeofenceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGeofences = null;
    target.bottomSheet = null;
    target.mapToggleButton = null;
  }
}
