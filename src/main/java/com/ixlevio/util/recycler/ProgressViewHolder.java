package com.ixlevio.util.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row at a list's end that shows a page is loading.
 */
public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View view) {
        super(view);
    }
}
