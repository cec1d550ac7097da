/*
 * Binds the passbook row holder's five view fields by id from the row view, and clears them again
 * on unbind. ButterKnife.bind(this, view) in the holder's constructor locates this class by name,
 * so every id listed here must exist in the row layout.
 */
package com.ixlevio.vehicle1.passbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class VehiclePassbookAdapter$VehiclePassbookViewHolder_ViewBinding implements Unbinder {
  private VehiclePassbookAdapter.VehiclePassbookViewHolder target;

  public VehiclePassbookAdapter$VehiclePassbookViewHolder_ViewBinding(
      VehiclePassbookAdapter.VehiclePassbookViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a row
    // layout lacking any of these ids fails as soon as the holder is built.
    target.eventTime = Utils.findRequiredViewAsType(source, R.id.event_time, 
        "field 'eventTime'", TextView.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.event_name, 
        "field 'eventName'", TextView.class);
    target.upperBond = Utils.findRequiredView(source, R.id.upper_bond, 
        "field 'upperBond'");
    target.lowerBond = Utils.findRequiredView(source, R.id.lower_bond, 
        "field 'lowerBond'");
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, 
        "field 'mid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VehiclePassbookAdapter.VehiclePassbookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventTime = null;
    target.eventName = null;
    target.upperBond = null;
    target.lowerBond = null;
    target.mid = null;
  }
}
