/*
 * Lists sorting options in a RecyclerView and draws the row at the position given at construction
 * in a highlight colour. When a row is tapped, its holder posts a BalanceEvent tagged
 * "sorting_type_selected" with that row's position on the default EventBus. SortingController
 * stores that position and SortingDialog closes itself on the same event.
 */
package com.ixlevio.dashboard.performance.sorting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.common.adapter.BaseAdapter2;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.performance.data.sorting.model.SortingItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SortingAdapter extends BaseAdapter2<SortingAdapter.Holder, SortingItem> {
  /**
   * Never changed after construction; a tap posts an event rather than updating this field.
   */
  private int selectedPosition;

  public SortingAdapter(List<SortingItem> list, int selectedPosition) {
    this.items = list;
    this.selectedPosition = selectedPosition;
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(Holder holder, int position) {
    SortingItem object = items.get(position);
    holder.bind(object, position, holder.itemView.getContext());
  }

  @Override public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sorting, parent, false);
    return new Holder(view);
  }

  class Holder extends RecyclerView.ViewHolder {
    TextView text;

    /**
     * Last position bound, read by the click listener, so a recycled holder reports whichever row
     * it currently shows.
     */
    private int position;

    Holder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      setupClickListener();
    }

    private void setupClickListener() {
      itemView.setOnClickListener(v -> EventBus.getDefault().post(new BalanceEvent("sorting_type_selected", position)));
    }

    public void bind(SortingItem object, int position, Context context) {
      this.position = position;
      text.setText(object.getTitle());
      // Only the row matching selectedPosition gets blue text, and every other row is set back to
      // black, which a recycled holder needs since it may still carry the blue from an earlier
      // row.
      if (position == selectedPosition) {
        text.setTextColor(context.getResources().getColor(R.color.topheader_blue));
      } else {
        text.setTextColor(context.getResources().getColor(R.color.listprimary_black));
      }
    }
  }
}
