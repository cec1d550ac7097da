package com.ixlevio.reports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Suggests the user's vehicles whose number holds the text typed (any case), for a search field.
 */
public class SuggestionsAdapter extends ArrayAdapter<Vehicle> {

    private final List<Vehicle> vehicles;
    private final SuggestionCallback callback;

    public SuggestionsAdapter(Context context, SuggestionCallback callback) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        this.callback = callback;
        vehicles = new ArrayList<>(VehicleCache.getInstance().getDataList());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getVehicleNumber());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String typed = constraint == null ? "" : constraint.toString().trim().toUpperCase(Locale.ROOT);
                List<Vehicle> found = new ArrayList<>();
                for (Vehicle vehicle : vehicles) {
                    if (vehicle.getVehicleNumber().toUpperCase(Locale.ROOT).contains(typed)) {
                        found.add(vehicle);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<Vehicle> found = (List<Vehicle>) results.values;
                clear();
                addAll(found);
                callback.onResult(String.valueOf(constraint), found);
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Vehicle) resultValue).getVehicleNumber();
            }
        };
    }
}
