/*
 * Links FastagCardViewHolder's package-private view fields to the row layout and later clears
 * them. The constructor finds each view by id in source and casts it to the field's type.
 * ButterKnife's Utils.findRequiredViewAsType throws an IllegalStateException naming the field when
 * a required view is missing. unbind nulls the fields so the holder no longer keeps the views, and
 * it succeeds once per instance.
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
import com.ixlevio.common.widget.LocoButton;

public class FastagCardViewHolder_ViewBinding implements Unbinder {
  private FastagCardViewHolder target;

  @UiThread
  public FastagCardViewHolder_ViewBinding(FastagCardViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout and match the declared widget type, including
    // LocoButton for button_apply.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicle_img, "field 'vehicleImage'", ImageView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", TextView.class);
    target.lastTxnTime = Utils.findRequiredViewAsType(source, R.id.last_txn_time, "field 'lastTxnTime'", TextView.class);
    target.paid = Utils.findRequiredViewAsType(source, R.id.paid, "field 'paid'", TextView.class);
    target.cardState = Utils.findRequiredViewAsType(source, R.id.card_state, "field 'cardState'", TextView.class);
    target.buttonApply = Utils.findRequiredViewAsType(source, R.id.button_apply, "field 'buttonApply'", LocoButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastagCardViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardImage = null;
    target.cardNumber = null;
    target.vehicleImage = null;
    target.vehicleNumber = null;
    target.cardBalance = null;
    target.lastTxnTime = null;
    target.paid = null;
    target.cardState = null;
    target.buttonApply = null;
  }
}
