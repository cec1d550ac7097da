/*
 * Finds the change-vehicle dialog's seven views by id and stores them in the dialog's fields. Each
 * lookup checks the view's type and throws at bind time when the id is missing. unbind drops only
 * this object's reference to the dialog, so the fields stay set.
 */
package com.ixlevio.cards.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class ChangeVehicleDialog_ViewBinding implements Unbinder {
  private ChangeVehicleDialog target;

  public ChangeVehicleDialog_ViewBinding(ChangeVehicleDialog target, View source) {
    this.target = target;

    // The cast needs the layout to declare an AppCompatSpinner, or a subclass, at
    // vehicle_number_spinner.
    target.vehicleSpinner = Utils.findRequiredViewAsType(source, R.id.vehicle_number_spinner, "field 'vehicleSpinner'", AppCompatSpinner.class);
    target.addMoneyLL = Utils.findRequiredViewAsType(source, R.id.addMoneyButton, "field 'addMoneyLL'", LinearLayout.class);
    target.oldVehicleNumberText = Utils.findRequiredViewAsType(source, R.id.old_vehicle_number_text, "field 'oldVehicleNumberText'", TextView.class);
    target.dialogHeadingtext = Utils.findRequiredViewAsType(source, R.id.dialog_heading, "field 'dialogHeadingtext'", TextView.class);
    target.addMoneyTv = Utils.findRequiredViewAsType(source, R.id.add_money_button_text, "field 'addMoneyTv'", TextView.class);
    // cancel is a TextView, while cancelButtonLayout, at cancel_button, is a LinearLayout. Both
    // must be present.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.cancelButtonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButtonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChangeVehicleDialog target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
