/*
 * Wires the savings-calculator button inside the given fuel widget layout so a tap shows
 * SavingCalculatorDialog, and keeps the layout until release.
 */
package com.ixlevio.fuel.widget;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.freedomcorp.R;
import com.ixlevio.dashboard.savings.calculator.SavingCalculatorDialog;

/**
 * The dashboard's fuel widget: it opens the savings calculator. release lets the view go.
 */
public class FuelWidgetController {

    private LinearLayout fuelWidget;

    public FuelWidgetController(LinearLayout fuelWidget) {
        this.fuelWidget = fuelWidget;
        // The tapped view's context is cast to FragmentActivity, so the widget must live in a
        // FragmentActivity or the tap throws ClassCastException.
        fuelWidget.findViewById(R.id.savings_calculator).setOnClickListener(v -> new SavingCalculatorDialog()
                .show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), "savings_calculator"));
    }

    public void release() {
        fuelWidget = null;
    }
}
