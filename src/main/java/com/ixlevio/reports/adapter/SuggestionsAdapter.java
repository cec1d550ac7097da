/*
 * Suggests vehicles from a snapshot of the cache: getView shows each vehicle's number, and the
 * filter rebuilds the shown items from the snapshot by case-insensitive substring match. The
 * snapshot in vehicles stays whole, so each filtering starts from all vehicles, not the last
 * results. When a callback was given, each published result is also passed to it with the typed
 * text.
 */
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

/**
 * Vehicle-number suggestions for a search field: the user's vehicles whose number holds what is typed
 * (any case).
 */
public class SuggestionsAdapter extends ArrayAdapter<Vehicle> {

    /**
     * Kept apart from the adapter's own items, which clear and addAll replace on each filtering.
     */
    private final List<Vehicle> vehicles;
    private SuggestionCallback callback;

    /** The user's vehicles, each filtering told to the callback. */
    public SuggestionsAdapter(Context context, SuggestionCallback callback) {
        this(context, true);
        this.callback = callback;
    }

    /** The user's vehicles (the vehicle detail's search passes true). */
    public SuggestionsAdapter(Context context, boolean allVehicles) {
        super(context, android.R.layout.simple_dropdown_item_1line);
        // A copy, so later changes to the cache's list don't alter the suggestions.
        vehicles = new ArrayList<>(VehicleCache.getInstance().getDataList());
        addAll(vehicles);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base view is a TextView from simple_dropdown_item_1line; its text is replaced
        // because the base would show the vehicle's toString.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getVehicleNumber());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence typed) {
                List<Vehicle> matches = new ArrayList<>();
                for (Vehicle vehicle : vehicles) {
                    // A null constraint matches every vehicle; otherwise both sides are
                    // lowercased, so typing "ab" matches "KA01AB".
                    if (typed == null || vehicle.getVehicleNumber().toLowerCase().contains(typed.toString().toLowerCase())) {
                        matches.add(vehicle);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence typed, FilterResults results) {
                // publishResults runs on the main thread, so the shown items are swapped here
                // rather than in performFiltering, which runs on a worker thread.
                clear();
                addAll((List<Vehicle>) results.values);
                if (callback != null) {
                    // String.valueOf turns a null constraint into the text "null".
                    callback.onResult(String.valueOf(typed), (List<Vehicle>) results.values);
                }
            }

            @Override
            public CharSequence convertResultToString(Object vehicle) {
                // Picking a suggestion puts the vehicle number into the field instead of the
                // vehicle's toString.
                return ((Vehicle) vehicle).getVehicleNumber();
            }
        };
    }
}
