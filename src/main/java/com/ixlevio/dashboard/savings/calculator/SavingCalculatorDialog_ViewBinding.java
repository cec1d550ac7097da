/*
 * Wires SavingCalculatorDialog's fields to views in its layout: principle to amount, resultLayout
 * to result, calculateDiscount to fab_cal_discount, inputLayout to input_layout, recalculate to
 * recalculate, resultAmount to result_amount and view to view. Each lookup is required, so a
 * missing id or a view of the wrong type makes binding fail at once. unbind nulls all seven fields
 * and throws if it is called a second time.
 */
package com.ixlevio.dashboard.savings.calculator;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SavingCalculatorDialog_ViewBinding implements Unbinder {
  private SavingCalculatorDialog target;

  public SavingCalculatorDialog_ViewBinding(SavingCalculatorDialog target, View source) {
    this.target = target;

    target.principle = Utils.findRequiredViewAsType(source, R.id.amount, "field 'principle'", EditText.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result, "field 'resultLayout'", ConstraintLayout.class);
    target.calculateDiscount = Utils.findRequiredViewAsType(source, R.id.fab_cal_discount, "field 'calculateDiscount'", FloatingActionButton.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", ConstraintLayout.class);
    target.recalculate = Utils.findRequiredViewAsType(source, R.id.recalculate, "field 'recalculate'", TextView.class);
    target.resultAmount = Utils.findRequiredViewAsType(source, R.id.result_amount, "field 'resultAmount'", TextView.class);
    // findRequiredView is used without a type here because the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override public void unbind() {
    SavingCalculatorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the exception above.
    this.target = null;

    target.principle = null;
    target.resultLayout = null;
    target.calculateDiscount = null;
    target.inputLayout = null;
    target.recalculate = null;
    target.resultAmount = null;
    target.view = null;
  }
}
