package com.ixlevio.fuel.widget;

import android.widget.LinearLayout;

/**
 * The dashboard's fuel widget. No job of the app gives it content yet; release lets the view go.
 */
public class FuelWidgetController {

    private LinearLayout fuelWidget;

    public FuelWidgetController(LinearLayout fuelWidget) {
        this.fuelWidget = fuelWidget;
    }

    public void release() {
        fuelWidget = null;
    }
}
