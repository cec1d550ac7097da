/*
 * Attaches FuelCardViewHolder's six package-private view fields to the card row layout and
 * detaches them in unbind. Lookups use ButterKnife's required-view helper, so an id that is
 * missing from the layout or bound to another widget type throws when the binding is built.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class FuelCardViewHolder_ViewBinding implements Unbinder {
  private FuelCardViewHolder target;

  @UiThread
  public FuelCardViewHolder_ViewBinding(FuelCardViewHolder target, View source) {
    this.target = target;

    // These six ids match the first six lookups in FastagCardViewHolder_ViewBinding.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicle_img, "field 'vehicleImage'", ImageView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", TextView.class);
    target.lastTxnTime = Utils.findRequiredViewAsType(source, R.id.last_txn_time, "field 'lastTxnTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuelCardViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardImage = null;
    target.cardNumber = null;
    target.vehicleImage = null;
    target.vehicleNumber = null;
    target.cardBalance = null;
    target.lastTxnTime = null;
  }
}
