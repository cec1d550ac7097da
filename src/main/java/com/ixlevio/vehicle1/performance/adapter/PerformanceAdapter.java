/*
 * Binds the performance grid, where every card uses one layout of a title over a block of figures
 * and the card's class decides what fills them. A brief card shows its value and unit, and a tap
 * posts a PerformanceEvent on the default EventBus. A trend card fills a string resource with its
 * day, week and month figures. Any other card is read as the health card and shows one line per
 * component. A missing figure shows as a dash.
 */
package com.ixlevio.vehicle1.performance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.vehicle1.performance.PerformanceEvent;
import com.ixlevio.vehicle1.performance.cards.HealthCard;
import com.ixlevio.vehicle1.performance.cards.SingleValueCard;
import com.ixlevio.vehicle1.performance.cards.TrendCard;
import com.ixlevio.vehicle1.performance.constants.ComponentLabels;
import com.ixlevio.vehicle1.performance.items.PerformanceCard;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The performance grid's cards, each a title over its figures. A tap on a brief card posts
 * PerformanceEvent "brief_card_clicked" with its card type.
 */
public class PerformanceAdapter extends RecyclerView.Adapter<PerformanceAdapter.CardHolder> {

    /**
     * Keeps at most two decimals and drops trailing zeros, so 12.5 shows "12.5", 3.0 shows "3" and
     * 0.126 shows "0.13".
     */
    private static final DecimalFormat FIGURE = new DecimalFormat("0.##");
    private final List<PerformanceCard> cards;

    public PerformanceAdapter(List<PerformanceCard> cards) {
        this.cards = cards;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for brief, 2 for health and 3 for trend, but onCreateViewHolder inflates the
        // same layout for every type.
        return cards.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_performance_card, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        PerformanceCard card = cards.get(position);
        Context context = holder.itemView.getContext();
        // Holders are recycled, so a trend or health card bound into a holder that last showed a
        // brief card would otherwise keep that card's tap.
        holder.itemView.setOnClickListener(null);
        if (card instanceof SingleValueCard) {
            SingleValueCard brief = (SingleValueCard) card;
            holder.title.setText(brief.getTitle());
            holder.figures.setText(figure(brief.getValue()) + " " + brief.getUnitLabel());
            holder.itemView.setOnClickListener(v ->
                    EventBus.getDefault().post(new PerformanceEvent("brief_card_clicked", card.getCardType())));
        } else if (card instanceof TrendCard) {
            TrendCard trend = (TrendCard) card;
            holder.title.setText(trend.getTitle());
            holder.figures.setText(context.getString(R.string.performance_trend, figure(trend.getLast1d()),
                    figure(trend.getLast7d()), figure(trend.getLast30d()), trend.getUnitLabel()));
        } else {
            // The cast expects every card that is neither brief nor trend to be a HealthCard.
            List<Double> matrix = ((HealthCard) card).getHealthMatrix();
            StringBuilder figures = new StringBuilder();
            // A null matrix leaves the figures empty under the title. Index i picks the label and
            // unit from ComponentLabels, and lines are joined with newlines, none before the
            // first, so [80.0, 95.5] gives two lines.
            for (int i = 0; matrix != null && i < matrix.size(); i++) {
                figures.append(i == 0 ? "" : "\n").append(ComponentLabels.Companion.labelFor(context, i)).append(" ")
                        .append(figure(matrix.get(i))).append(ComponentLabels.Companion.unitFor(i));
            }
            holder.title.setText(R.string.health_matrix);
            holder.figures.setText(figures);
        }
    }

    private static String figure(Double value) {
        // A null value shows "-" and never reaches the formatter.
        return value == null ? "-" : FIGURE.format(value);
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView figures;

        CardHolder(View view) {
            super(view);
            title = view.findViewById(R.id.performance_title);
            figures = view.findViewById(R.id.performance_figures);
        }
    }
}
