package com.ixlevio.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over the items it is given.
 */
public abstract class BaseAdapter2<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected List<T> items;
}
