/*
 * Keeps the fetched transactions in one growing list, plus a loading flag that adds a single extra
 * row at the end. addItems appends a page and clears the flag, showLoading sets it, and clear
 * empties both; each of them redraws the whole list. Positions below the item count are
 * transaction rows, and the one at the end is a bare ProgressBar.
 */
package com.ixlevio.walletfilter.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.wallet.model.NewPassbookData;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallet's transactions in the order the server sends them, with a loading row at the end while one
 * is shown.
 */
public class YesWalletPassbookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the trailing row; transaction rows use 0.
     */
    private static final int LOADING_ROW = 1;

    private final List<NewPassbookData> items = new ArrayList<>();
    private boolean loading;

    public void addItems(List<? extends NewPassbookData> page) {
        items.addAll(page);
        loading = false;
        notifyDataSetChanged();
    }

    public void showLoading(boolean show) {
        loading = show;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: 20 items while loading gives 21 rows, the last one at position 20.
        return items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : LOADING_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = viewType == LOADING_ROW ? new ProgressBar(parent.getContext())
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_txn, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /** A credit shows "+ ₹ amount" in green, a debit "- ₹ amount" in red. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (position >= items.size()) {
            return;
        }
        NewPassbookData txn = items.get(position);
        // The time is stored in seconds and DateFormat takes milliseconds, hence the times 1000 in
        // the time text below; hh:mm a is a 12-hour clock with AM or PM.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.txn_title)).setText(txn.getTitle());
        ((TextView) row.findViewById(R.id.txn_time)).setText(DateFormat.format("dd MMM yyyy, hh:mm a", txn.getTime() * 1000));
        TextView amount = row.findViewById(R.id.txn_amount);
        amount.setText(String.format("%s \u20B9 %s", txn.isCredit() ? "+" : "-", MoneyFormatter.format(txn.getAmount())));
        amount.setTextColor(ContextCompat.getColor(row.getContext(), txn.isCredit() ? R.color.success_bullet : R.color.alert_red));
    }
}
