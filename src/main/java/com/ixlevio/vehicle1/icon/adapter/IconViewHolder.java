/*
 * Holds the views of one icon row and fills them from an IconItem, showing its horizontal drawable
 * and its name string.
 */
package com.ixlevio.vehicle1.icon.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.vehicle1.icon.model.IconItem;

public class IconViewHolder extends RecyclerView.ViewHolder {

    /**
     * The whole row view; IconAdapter puts its click listener here so that tapping anywhere
     * selects the row.
     */
    View root;

    private ImageView iconView;

    private TextView titleView;

    /**
     * Package-private because IconAdapter reads it to check, uncheck and listen to the row's
     * selection.
     */
    RadioButton radioButton;

    private Context context;

    public IconViewHolder(View view, Context context) {
        super(view);
        ButterKnife.bind(this, view);
        this.root = view;
        this.context = context;

        iconView = view.findViewById(R.id.icon);
        titleView = view.findViewById(R.id.text);
        radioButton = view.findViewById(R.id.radio_button);
    }

    public void bind(IconItem item) {
        // Uses horizontalIconRes rather than iconRes for the list image.
        iconView.setImageDrawable(context.getResources().getDrawable(item.getHorizontalIconRes()));
        // Unboxes to int so that the resource-id overload of setText is called.
        titleView.setText(item.getNameRes().intValue());
    }

}
