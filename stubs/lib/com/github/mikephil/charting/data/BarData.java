/* Stand-in for MPAndroidChart (not served on Maven): only the members the app calls; charts keep the data they are given and draw nothing. */
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class BarData extends ChartData<BarDataSet> {

    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    /** Sets the flag on every data set, as the library does. */
    public void setDrawValues(boolean enabled) {
        for (BarDataSet set : getDataSets()) {
            set.setDrawValues(enabled);
        }
    }
}
