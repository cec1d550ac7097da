/*
 * Draws the overflow menu's rows, reusing a recycled row when the list hands one in and otherwise
 * inflating item_power_menu.
 */
package com.ixlevio.overflowmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.freedomcorp.R;

/**
 * The rows of the Live View's overflow menu: each entry's title and, while it has one, its badge.
 */
public class PowerMenuAdapter extends com.ixlevio.common.customviews.powermenu.PowerMenuAdapter<PowerMenuItem> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power_menu, parent, false);
        // The cast assumes every item in the menu is a PowerMenuItem.
        PowerMenuItem item = (PowerMenuItem) getItem(position);
        ((TextView) row.findViewById(R.id.item_title)).setText(item.getTitle());
        ImageView badge = row.findViewById(R.id.item_badge);
        badge.setImageDrawable(item.getBadge());
        // INVISIBLE, not GONE, keeps the badge's space in the row, so the row doesn't shift as
        // badges show or hide; the drawable is set either way.
        badge.setVisibility(item.isVisible() ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
