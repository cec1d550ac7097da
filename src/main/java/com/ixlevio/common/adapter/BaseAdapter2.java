package com.ixlevio.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's adapter: view holders of type VH showing items of type T.
 */
public abstract class BaseAdapter2<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
}
