/*
 * Connects the mapToggleButton field of AddGeofenceFragment to the ImageView with id
 * map_toggle_button inside the given root view, and clears that field again on unbind.
 */
package com.ixlevio.user.geofence.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class AddGeofenceFragment_ViewBinding implements Unbinder {
  private AddGeofenceFragment target;

  public AddGeofenceFragment_ViewBinding(AddGeofenceFragment target, View source) {
    this.target = target;

    target.mapToggleButton = Utils.findRequiredViewAsType(source, R.id.map_toggle_button, "field 'mapToggleButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddGeofenceFragment target = this.target;
    // A second unbind fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapToggleButton = null;
  }
}
