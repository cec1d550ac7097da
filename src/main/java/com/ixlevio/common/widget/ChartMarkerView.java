/*
 * Marker popup for an MPAndroidChart chart. It shows the highlighted value as a whole number with
 * thousands separators, using the high price for candle entries, and sits centred just above the
 * touched point.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.widget.TextView;

import com.freedomcorp.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class ChartMarkerView extends MarkerView {
    private TextView contentView;

    public ChartMarkerView (Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain tvContent, because refreshContent writes to it on
        // every highlight.
        contentView = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if ( entry instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry)entry;
            contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            contentView.setText(Utils.formatNumber(entry.getY(), 0, true));
        }

        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height. A 120x40 marker is
        // drawn at (-60, -40) from the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
