package com.ixlevio.utils.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a list that shows items of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
