package com.ixlevio.landing.vehiclefragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.freedomcorp.R;
import com.ixlevio.common.model.ActionableTab;

import java.util.List;

/**
 * The vehicle states of the state spinner, by name; the first is the spinner's title. Each row is
 * a CoordinatorLayout around its text, as CustomTabsBar reads a chosen row.
 */
public class VehicleStateSpinnerAdapter extends ArrayAdapter<ActionableTab> {

    private LayoutInflater inflater;

    public VehicleStateSpinnerAdapter(Context context, List<ActionableTab> states, LayoutInflater inflater) {
        super(context, R.layout.item_vehicle_state, states);
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoordinatorLayout row = (CoordinatorLayout) (convertView != null ? convertView
                : inflater.inflate(R.layout.item_vehicle_state, parent, false));
        ((TextView) row.getChildAt(0)).setText(getItem(position).getName());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    /**
     * Lets the screen's inflater go.
     */
    public void release() {
        inflater = null;
    }
}
