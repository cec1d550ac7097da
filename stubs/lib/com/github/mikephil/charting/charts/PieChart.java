/* Stand-in for MPAndroidChart (not served on Maven): only the members the app calls; charts keep the data they are given and draw nothing. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Keeps every pie setting it is given, but only the center text can be read back, unlike
 * MPAndroidChart, which also offers getters such as getHoleRadius.
 */
public class PieChart extends Chart<PieData> {

    private CharSequence centerText = "";
    private boolean drawHole = true;
    /**
     * Starts at 0 (transparent), where MPAndroidChart's hole starts white.
     */
    private int holeColor;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private boolean highlightPerTap = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }
}
