/*
 * Bottom-sheet calculator that shows 3% of an entered amount. initViews wires everything up. A
 * text watcher enables the calculate button only while the field holds text. Calculate either
 * shows the result panel on a blue background or flags the field, and recalculate brings back the
 * empty input panel on white. Views are bound in bindViews and released in onDestroyView, and both
 * buttons and the dismissal are logged to analytics.
 */
package com.ixlevio.dashboard.savings.calculator;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.freedomcorp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.util.KeyboardUtils;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.util.SensorTextFormatter;
import com.ixlevio.util.ViewUtils;
import com.ixlevio.common.widget.ThemedBottomSheetDialogFragment;

public class SavingCalculatorDialog extends ThemedBottomSheetDialogFragment {

  EditText principle;
  ConstraintLayout resultLayout;
  FloatingActionButton calculateDiscount;
  ConstraintLayout inputLayout;
  TextView recalculate;
  TextView resultAmount;
  View view;

  /**
   * Kept so onDestroyView can release the bindings made in bindViews.
   */
  private Unbinder unbinder;

  private void setBackgroundResource(int background) {
    // getView() returns null once the fragment's view is gone, and the change is then skipped.
    if (getView() != null) {
      getView().setBackground(getResources().getDrawable(background));
    }
  }

  private void disableCalculateButton() {
    calculateDiscount.setEnabled(false);
    // Fading to 30% alpha makes the disabled state visible.
    calculateDiscount.setAlpha(0.3f);
  }

  private void enableCalculateButton() {
    calculateDiscount.setEnabled(true);
    calculateDiscount.setAlpha(1f);
  }

  @Override public void bindViews() {
    unbinder = ButterKnife.bind(this, getView());
  }

  @Override public int getLayoutResource() {
    return R.layout.dialog_savings_calculator;
  }

  @Override public void initViews() {
    KeyboardUtils.setAdjustResize(getDialog().getWindow());
    setBackgroundResource(R.drawable.bg_savings_calculator_white);
    // Posted so that focus and clearing happen after layout; the null check covers the view having
    // been unbound before the runnable runs. Clearing goes through the text watcher added below,
    // so the button starts disabled.
    principle.post(() -> {
      if (principle != null) {
        principle.requestFocus();
        principle.setText("");
      }
    });
    calculateDiscount.setOnClickListener(v -> {
      String principleAmount = principle.getText().toString();
      AnalyticsTracker.logEvent("Savings_Calculator_Calculate");
      // Input that is not a valid number keeps the input panel showing and puts an error on the
      // field instead.
      if (SensorTextFormatter.isValidNumber(principleAmount)) {
        setBackgroundResource(R.drawable.bg_savings_calculator_blue);
        ViewUtils.revealFromCenter(resultLayout);
        // savings are 3% of the entered amount
        double simpleInterest = (Double.parseDouble(principleAmount) * 3.0) / 100;
        resultAmount.setText("₹ " + MoneyFormatter.formatAmount(simpleInterest));
        KeyboardUtils.focusAndShowKeyboard(getContext(), principle);
        inputLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
      } else {
        principle.requestFocus();
        principle.setError(getString(R.string.please_enter_a_valid_amount));
      }
    });
    // Undoes the calculate branch: white background, result hidden, input panel revealed and
    // cleared, and the clearing disables the button through the watcher.
    recalculate.setOnClickListener(v -> {
      AnalyticsTracker.logEvent("Savings_Calculator_Recalculate");
      setBackgroundResource(R.drawable.bg_savings_calculator_white);
      resultLayout.setVisibility(View.GONE);
      inputLayout.setVisibility(View.VISIBLE);
      principle.requestFocus();
      principle.setText("");
      ViewUtils.revealFromCenter(inputLayout);
    });
    // The separate view turns textlink_blue while the field has focus and border colour otherwise.
    principle.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        view.setBackgroundColor(getResources().getColor(R.color.textlink_blue));
      } else {
        view.setBackgroundColor(getResources().getColor(R.color.border));
      }
    });
    principle.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
          disableCalculateButton();
        } else if (s.length() > 0 && !calculateDiscount.isEnabled()) {
          enableCalculateButton();
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }


  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound fields, which the null check in the posted runnable relies on.
    unbinder.unbind();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    AnalyticsTracker.logEvent("Dash_Savings_Calculator_Hide");
  }
}
