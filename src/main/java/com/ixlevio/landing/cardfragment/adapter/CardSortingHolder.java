package com.ixlevio.landing.cardfragment.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder. text is assigned by CardSortingHolder_ViewBinding and nulled again when it
 * unbinds.
 */
class CardSortingHolder extends RecyclerView.ViewHolder {
    TextView text;
    protected CardSortingHolder() {
        super(null);
    }
}
