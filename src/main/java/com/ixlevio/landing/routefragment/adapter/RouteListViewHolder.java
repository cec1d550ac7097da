/*
 * A list row holder with five text fields that its view binding fills in. Its constructor passes
 * null to BaseViewHolder.
 */
package com.ixlevio.landing.routefragment.adapter;

import android.widget.TextView;

import com.ixlevio.utils.recycler.BaseViewHolder;

public class RouteListViewHolder extends BaseViewHolder<Object> {

    TextView expenditure;
    TextView name;
    TextView startPoint;
    TextView endPoint;
    TextView budget;

    protected RouteListViewHolder() {
        super(null);
    }

}
