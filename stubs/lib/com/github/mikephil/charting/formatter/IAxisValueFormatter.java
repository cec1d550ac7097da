/* Stand-in for MPAndroidChart (not served on Maven): only the members the app calls; charts keep the data they are given and draw nothing. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Gives the label of an axis value. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
