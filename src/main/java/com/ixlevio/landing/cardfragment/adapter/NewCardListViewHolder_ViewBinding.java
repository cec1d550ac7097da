/*
 * Looks up six required child views of source by id and stores them in the matching
 * NewCardListViewHolder fields. unbind nulls the same six fields. The binding keeps the holder in
 * target until unbind, which also clears target, so any later unbind call throws.
 */
package com.ixlevio.landing.cardfragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class NewCardListViewHolder_ViewBinding implements Unbinder {
  private NewCardListViewHolder target;

  public NewCardListViewHolder_ViewBinding(NewCardListViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view points to the
    // field that needed it.
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.card_image, "field 'cardImage'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.vehicle_img, "field 'vehicleImage'", ImageView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number, "field 'vehicleNumber'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.card_balance, "field 'cardBalance'", TextView.class);
    target.lastTxnTime = Utils.findRequiredViewAsType(source, R.id.last_txn_time, "field 'lastTxnTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NewCardListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local first, so the fields below can still be cleared after the
    // binding lets go of the holder.
    this.target = null;

    // Every field set in the constructor is nulled here too; adding a binding above needs a
    // matching line in this block.
    target.cardImage = null;
    target.cardNumber = null;
    target.vehicleImage = null;
    target.vehicleNumber = null;
    target.cardBalance = null;
    target.lastTxnTime = null;
  }
}
