package com.ixlevio.landing.cardfragment.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder. text is assigned by CardSortingAdapter$Holder_ViewBinding and nulled again when it
 * unbinds.
 */
class CardSortingAdapter$Holder extends RecyclerView.ViewHolder {
    TextView text;
    protected CardSortingAdapter$Holder() {
        super(null);
    }
}
