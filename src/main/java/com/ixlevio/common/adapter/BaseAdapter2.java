package com.ixlevio.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.common.base.BaseAdapter;

/**
 * A list adapter whose subclass sets its items.
 */
public abstract class BaseAdapter2<VH extends RecyclerView.ViewHolder, T> extends BaseAdapter<VH, T> {
}
