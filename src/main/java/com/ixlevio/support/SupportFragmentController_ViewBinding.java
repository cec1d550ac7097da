/*
 * Binds six views of the support form onto the controller: the what and where fields, the phone
 * number, the vehicle number autocomplete and two buttons. Unbind nulls all of them again.
 */
package com.ixlevio.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.ixlevio.common.widget.InstantAutoComplete;

public final class SupportFragmentController_ViewBinding implements Unbinder {
  private SupportFragmentController target;

  public SupportFragmentController_ViewBinding(SupportFragmentController target, View source) {
    this.target = target;

    target.whatText = Utils.findRequiredViewAsType(source, R.id.what_text, "field 'whatText'", TextInputEditText.class);
    target.whereText = Utils.findRequiredViewAsType(source, R.id.where_text, "field 'whereText'", TextInputEditText.class);
    // Both buttons are found by the ids single_button and button_white rather than by role. Each
    // required lookup throws if the view is missing or of another type, so a layout lacking either
    // fails here.
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.single_button, "field 'submitButton'", AppCompatButton.class);
    target.callUsButton = Utils.findRequiredViewAsType(source, R.id.button_white, "field 'callUsButton'", AppCompatButton.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
    target.vehicleNumberAutoComplete = Utils.findRequiredViewAsType(source, R.id.input_txt, "field 'vehicleNumberAutoComplete'", InstantAutoComplete.class);
  }

  @Override
  public void unbind() {
    SupportFragmentController target = this.target;
    // Clearing target before the fields makes any later unbind throw, so each binding can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatText = null;
    target.whereText = null;
    target.submitButton = null;
    target.callUsButton = null;
    target.phoneNumber = null;
    target.vehicleNumberAutoComplete = null;
  }
}
