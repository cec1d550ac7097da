package com.ixlevio.common.widget;

import android.content.Context;
import android.widget.TextView;

import com.freedomcorp.R;

import g.b.a.a.c.h_2;
import g.b.a.a.d.k_2;
import g.b.a.a.j.i_2;

public class ChartMarkerView extends h_2 {
    private TextView contentView;

    public ChartMarkerView (Context context, int layoutResource) {
        super(context, layoutResource);
        contentView = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void a(k_2 entry, g.b.a.a.f.c highlight) {
        if ( entry instanceof g.b.a.a.d.h_2) {
            g.b.a.a.d.h_2 ce = (g.b.a.a.d.h_2)entry;
            contentView.setText("" + i_2.a(ce.e(), 0, true));
        } else {
            contentView.setText("" + i_2.a(entry.c(), 0, true));
        }

        super.a(entry, highlight);
    }

    @Override
    public g.b.a.a.j.e_2 getOffset() {
        // Centres the marker horizontally above the point. Example: a 120x40 marker gets offset
        // (-60, -40).
        return new g.b.a.a.j.e_2(-(getWidth() / 2), -getHeight());
    }
}
