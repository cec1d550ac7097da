package com.ixlevio.landing.vehiclefragment.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row's single text view. As with the other bindings, unbind works once and then throws
 * IllegalStateException.
 */
public class VehicleSortingDIalogAdapter$Holder_ViewBinding implements Unbinder {
  private VehicleSortingDIalogAdapter$Holder target;

  public VehicleSortingDIalogAdapter$Holder_ViewBinding(VehicleSortingDIalogAdapter$Holder target,
      View source) {
    this.target = target;

    // This id is taken from the library's R class rather than the app's.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    VehicleSortingDIalogAdapter$Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
