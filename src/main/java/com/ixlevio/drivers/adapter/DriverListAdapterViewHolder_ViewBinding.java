/*
 * Fills a DriverListAdapterViewHolder's four view fields from the item view by id when it is
 * constructed, and clears them again on unbind.
 */
package com.ixlevio.drivers.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class DriverListAdapterViewHolder_ViewBinding implements Unbinder {
  private DriverListAdapterViewHolder target;

  public DriverListAdapterViewHolder_ViewBinding(DriverListAdapterViewHolder target, View source) {
    this.target = target;

    // Butterknife's required lookup fails if the id is missing or the view has another type, and
    // its message names the quoted field.
    target.driverName = Utils.findRequiredViewAsType(source, R.id.driver_name, "field 'driverName'", TextView.class);
    target.driverNumber = Utils.findRequiredViewAsType(source, R.id.driver_number, "field 'driverNumber'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverListAdapterViewHolder target = this.target;
    // Because the target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driverName = null;
    target.driverNumber = null;
    target.cardView = null;
    target.status = null;
  }
}
