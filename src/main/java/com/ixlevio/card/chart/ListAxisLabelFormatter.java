/*
 * Labels an axis by truncating each value to an index into the held list.
 */
package com.ixlevio.card.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class ListAxisLabelFormatter implements IAxisValueFormatter {
    private List<String> labels;

    public ListAxisLabelFormatter(final List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            // The cast drops the fraction, so 2.7 reads index 2; a value of 5 with three labels
            // falls to the empty label below.
            return labels.get((int) value);
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }
}
