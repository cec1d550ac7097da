package com.ixlevio.fuel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseAdapter;
import com.ixlevio.utils.recycler.BaseViewHolder;

import java.util.function.Function;

/**
 * The card list's rows: each card in the card row layout, shown by the holder the adapter makes.
 */
public class CardAdapter<T> extends BaseAdapter<BaseViewHolder<T>, T> {

    private final Function<View, BaseViewHolder<T>> holders;

    public CardAdapter(Function<View, BaseViewHolder<T>> holders) {
        this.holders = holders;
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return holders.apply(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        holder.bind(items.get(position));
    }
}
