/*
 * Shows the vehicle icons in a RecyclerView list where only one row can be selected at a time.
 * onBindViewHolder fills each row from iconFactory's map by position, checks the row at
 * selectedPosition, and installs a click listener and a check listener. Both listeners share
 * selectedPosition and selectedButton: they uncheck the old button and post an IconSelectedEvent
 * carrying the chosen IconItem on the default EventBus. The item count comes from the icons list
 * passed in, while row contents come from the factory map.
 */
package com.ixlevio.vehicle1.icon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.freedomcorp.R;
import com.ixlevio.common.adapter.BaseAdapter2;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.vehicle1.icon.event.IconSelectedEvent;
import com.ixlevio.vehicle1.icon.model.IconFactory;
import com.ixlevio.vehicle1.icon.model.IconItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class IconAdapter extends BaseAdapter2<IconViewHolder, IconItem> {

    /**
     * Package-private so that IconAdapterInjector can assign it during the component inject call.
     */
    IconFactory iconFactory;

    private int selectedPosition;
    /**
     * RadioButton of the row that is checked now, kept so the next selection can uncheck it; it is
     * only assigned when the row at selectedPosition is bound or selected.
     */
    private RadioButton selectedButton;
    private List<IconItem> icons;
    private Context context;

    public IconAdapter(Context context, List<IconItem> icons, int selectedPosition) {
        // Must run before any bind, since onBindViewHolder and both listeners read iconFactory.
        ComponentFactory.getInstance().getComponent().inject(this);
        this.selectedPosition = selectedPosition;
        this.context = context;
        this.icons = icons;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle_icon, parent, false);
        return new IconViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull final IconViewHolder holder, int position) {
        // The adapter position is used as the factory map key, so positions 0 to 3 resolve to bus,
        // cab, truck and bike.
        holder.bind(iconFactory.getIcons().get(position));

        if (position == selectedPosition) {
            selectedButton = holder.radioButton;
            selectedButton.setChecked(true);
        }

        bindClickListener(holder, position);
        bindCheckListener(holder, position);
    }

    /**
     * clicking anywhere on the root view will trigger selection
     */
    private void bindClickListener(IconViewHolder holder, int position) {
        holder.root.setOnClickListener(v -> {
            if (selectedPosition != position) {
                holder.radioButton.setOnCheckedChangeListener(null);
                // The old button's own listener fires here, but its position still equals
                // selectedPosition, so it does nothing.
                selectedButton.setChecked(false);
                selectedButton = holder.radioButton;
                selectedButton.setChecked(true);
                bindCheckListener(holder, position);
                selectedPosition = position;
                EventBus.getDefault().post(new IconSelectedEvent("icon_selected_event", iconFactory.getIcons().get(position)));
                AnalyticsTracker.track("Profile_Change_Vehicle_Icon_Item");
            }
        });
    }

    /**
     * whenever the radio button is checked, all others will be unselected
     */
    private void bindCheckListener(@NonNull final IconViewHolder holder, int position) {
        // Handles taps on the radio button itself; it fires for both checking and unchecking, and
        // the position test ignores the currently selected row. Unlike the click path, it sends no
        // analytics event.
        holder.radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (selectedPosition != position) {
                selectedButton.setChecked(false);
                selectedButton = (RadioButton) buttonView;
                selectedPosition = position;
                EventBus.getDefault().post(new IconSelectedEvent("icon_selected_event", iconFactory.getIcons().get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }
}
