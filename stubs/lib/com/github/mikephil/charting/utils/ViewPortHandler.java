/* Stand-in for MPAndroidChart (not served on Maven): only the members the app calls; charts keep the data they are given and draw nothing. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;
import android.view.View;

/** The area of a chart that its values are drawn in. */
public class ViewPortHandler {

    private final View chart;

    public ViewPortHandler(View chart) {
        this.chart = chart;
    }

    public RectF getContentRect() {
        return new RectF(0, 0, chart.getWidth(), chart.getHeight());
    }
}
