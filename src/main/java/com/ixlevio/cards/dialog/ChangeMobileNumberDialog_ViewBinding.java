/*
 * Finds the change-number dialog's five views by id and stores them in the dialog's fields. Each
 * lookup checks the view's type and throws when the id is missing. unbind only drops this object's
 * reference to the dialog and throws if called twice. The dialog's view fields keep their values.
 */
package com.ixlevio.cards.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class ChangeMobileNumberDialog_ViewBinding implements Unbinder {
  private ChangeMobileNumberDialog target;

  public ChangeMobileNumberDialog_ViewBinding(ChangeMobileNumberDialog target, View source) {
    this.target = target;

    target.cancelButtonLayout = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButtonLayout'", LinearLayout.class);
    target.addMoneyButtonLL = Utils.findRequiredViewAsType(source, R.id.addMoneyButton, "field 'addMoneyButtonLL'", LinearLayout.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobileNo, "field 'mobileNumber'", EditText.class);
    target.addMoneyButtonTv = Utils.findRequiredViewAsType(source, R.id.add_money_button_text, "field 'addMoneyButtonTv'", TextView.class);
    target.cancelButtonTv = Utils.findRequiredViewAsType(source, R.id.cancel_button_text, "field 'cancelButtonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeMobileNumberDialog target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
