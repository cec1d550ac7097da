package com.ixlevio.utils.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row of a list that shows items of type T. Its views are bound when it is made.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(T item) {
    }

    /** Clears what the row showed before it is reused. */
    public void reset() {
    }
}
