package com.ixlevio.utils.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row of a list that shows items of type T: its views are bound (ButterKnife) and its listeners
 * set when it is made, and each item is shown through bind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setListeners();
    }

    public void bind(T item) {
    }

    public void setListeners() {
    }

    /** Clears what the row showed before it is reused. */
    public void reset() {
    }
}
