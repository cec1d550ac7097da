/*
 * Shows a vehicle's passbook events as a vertical timeline, with a progress row for view type 1.
 * BaseRecyclerAdapter supplies the item list and the view types, and this class maps each type to
 * a layout and a holder. Each event row shows its time and description, and draws the connector
 * lines above and below it according to where it sits in the list.
 */
package com.ixlevio.vehicle1.passbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseRecyclerAdapter;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.util.date.DateFormats;
import com.ixlevio.util.AppConfig;
import com.ixlevio.util.recycler.ProgressViewHolder;
import com.ixlevio.vehicle1.model.PassbookEvent;

import java.util.Date;

public class VehiclePassbookAdapter extends BaseRecyclerAdapter<PassbookEvent> {

    public VehiclePassbookAdapter() {
        ComponentFactory.getInstance().getAppComponent().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final int viewType, View view) {
        // Type 0 is an event row; type 1 and any unknown type get a progress holder, matching the
        // layouts chosen in getLayoutId.
        switch (viewType) {
            case 0:
                return new VehiclePassbookViewHolder(view);
            case 1:
                return new ProgressViewHolder(view);
        }
        return new ProgressViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // The event time is the stable id that the controller turns on, so rows are told apart by
        // their times.
        return getItems().get(position).getEventTime();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Progress rows carry no data, so only event rows are bound.
        if (viewType == 0) {
            VehiclePassbookViewHolder vehiclePassbookViewHolder = (VehiclePassbookViewHolder) holder;
            vehiclePassbookViewHolder.bind(position, getItem(position));
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_vehicle_passbook_list;
            case 1:
                return R.layout.item_transaction_progress;
        }
        return R.layout.item_transaction_progress;
    }

    class VehiclePassbookViewHolder extends RecyclerView.ViewHolder {
        TextView eventTime;

        TextView eventName;

        View upperBond;

        View lowerBond;

        LinearLayout mid;

        public VehiclePassbookViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position,PassbookEvent item) {

            // A lone row hides the whole connector block. The first row hides the upper line, the
            // last row hides the lower one, and middle rows show both. INVISIBLE keeps the line's
            // space in the layout. Each other branch sets mid back to VISIBLE, because a recycled
            // holder may still carry GONE from an earlier lone-row bind.
            if (position == 0 && getItemCount() - 1 == position) {
                mid.setVisibility(View.GONE);
            } else if (position == 0) {
                mid.setVisibility(View.VISIBLE);
                lowerBond.setVisibility(View.VISIBLE);
                upperBond.setVisibility(View.INVISIBLE);
            } else if (getItemCount() - 1 == position) {
                mid.setVisibility(View.VISIBLE);
                upperBond.setVisibility(View.VISIBLE);
                lowerBond.setVisibility(View.INVISIBLE);
            } else {
                mid.setVisibility(View.VISIBLE);
                upperBond.setVisibility(View.VISIBLE);
                lowerBond.setVisibility(View.VISIBLE);
            }
            eventName.setText(item.getDescription());
            String time = DateFormats.PASSBOOK_DATE_FORMAT.format(new Date(item.getEventTime())) + " , "
                    + AppConfig.formatTime(item.getEventTime());
            eventTime.setText(time);
        }
    }
}
