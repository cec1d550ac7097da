/*
 * Shows each Vehicle of a spinner as its vehicle number. It uses the platform's one-line dropdown
 * row for both the closed spinner and its open list.
 */
package com.ixlevio.cards.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.List;

/**
 * The vehicles of a spinner, by number.
 */
public class VehicleAdapter extends ArrayAdapter<Vehicle> {

    private final LayoutInflater inflater;

    public VehicleAdapter(Context context, List<Vehicle> vehicles, LayoutInflater inflater) {
        super(context, android.R.layout.simple_spinner_dropdown_item, vehicles);
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The cast holds because that platform row's root is a
        // TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        row.setText(getItem(position).getVehicleNumber());
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Delegates so the open list's rows look the same as the selected item.
        return getView(position, convertView, parent);
    }
}
