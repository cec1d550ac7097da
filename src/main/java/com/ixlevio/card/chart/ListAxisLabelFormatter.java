package com.ixlevio.card.chart;

import g.b.a.a.e.d;

import java.util.List;

public class ListAxisLabelFormatter implements d {
    private List<String> labels;

    public ListAxisLabelFormatter(final List<String> labels) {
        this.labels = labels;
    }

    /**
     * The axis value is truncated to an index, so 2.7 gives label 2 and -0.5 gives label 0.
     * Positions outside the list return an empty label instead of throwing.
     */
    @Override
    public String a(float value, g.b.a.a.c.a axis) {
        try {
            return labels.get((int) value);
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }
}
