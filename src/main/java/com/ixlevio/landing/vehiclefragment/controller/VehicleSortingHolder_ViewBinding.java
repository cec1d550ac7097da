/*
 * Assigns the holder's text view by id from a root view and clears it on unbind.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class VehicleSortingHolder_ViewBinding implements Unbinder {
  private VehicleSortingHolder target;

  public VehicleSortingHolder_ViewBinding(VehicleSortingHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleSortingHolder target = this.target;
    // Throws on a second unbind, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
