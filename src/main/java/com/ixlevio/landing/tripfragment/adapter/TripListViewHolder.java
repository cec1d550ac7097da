/*
 * A trip list row holder with five text fields assigned by its view binding. Its constructor
 * passes null to BaseViewHolder.
 */
package com.ixlevio.landing.tripfragment.adapter;

import android.widget.TextView;

import com.ixlevio.utils.recycler.BaseViewHolder;

public class TripListViewHolder extends BaseViewHolder<Object> {

    TextView expenditure;
    TextView name;
    TextView startPoint;
    TextView endPoint;
    TextView budget;

    protected TripListViewHolder() {
        super(null);
    }
}
