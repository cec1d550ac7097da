/*
 * Keeps its own copy of the full vehicle list and rebuilds the shown list in refresh after any
 * change to the data, filter, search mode, query or order. In search mode only the number match
 * counts and the status filter is ignored. Outside it only the filter decides. The comparator, if
 * set, then sorts the shown list, and the whole list is redrawn.
 */
package com.ixlevio.landing.vehiclefragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.common.base.Filter;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The vehicle list: the vehicles the status filter keeps or, in search mode, those whose number
 * holds the query, in the chosen order. Tapping a vehicle opens its detail.
 */
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.Holder> {

    private static final int[] STATUS_NAMES = {R.string.off_status, R.string.halt_status,
            R.string.intermediate_status, R.string.running_status};

    /**
     * A copy, so later changes to the caller's list appear only after setData is called again.
     */
    private List<Vehicle> vehicles = new ArrayList<>();
    private final List<Vehicle> shown = new ArrayList<>();
    /**
     * Accepts every vehicle at first, so all are shown until applyFilter is called.
     */
    private Filter<Vehicle> filter = vehicle -> true;
    private String query = "";
    private boolean searchMode;
    /**
     * Null keeps the vehicles in their input order.
     */
    private Comparator<Vehicle> order;

    public VehicleListAdapter(List<Vehicle> vehicles) {
        setData(vehicles);
    }

    public void setData(List<Vehicle> vehicles) {
        this.vehicles = new ArrayList<>(vehicles);
        refresh();
    }

    public void applyFilter(Filter<Vehicle> filter) {
        this.filter = filter;
        refresh();
    }

    /**
     * Leaving search mode clears the query.
     */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        // The query is reset on entering search mode as well. An empty query matches every
        // vehicle, because every string contains the empty string.
        query = "";
        refresh();
    }

    public void filter(String query) {
        // Trimmed and lower-cased once here, so refresh only lower-cases each number. For example,
        // " KA01 " becomes "ka01" and matches "KA01AB1234".
        this.query = query.trim().toLowerCase();
        refresh();
    }

    public void sort(Comparator<Vehicle> order) {
        this.order = order;
        refresh();
    }

    private void refresh() {
        shown.clear();
        for (Vehicle vehicle : vehicles) {
            if (searchMode ? vehicle.getVehicleNumber().toLowerCase().contains(query) : filter.accept(vehicle)) {
                shown.add(vehicle);
            }
        }
        if (order != null) {
            // List.sort is stable, so vehicles the comparator ranks equal keep their list order.
            shown.sort(order);
        }
        // refresh does not track which rows changed, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Vehicle vehicle = shown.get(position);
        int status = vehicle.getMovementStatus();
        holder.number.setText(vehicle.getVehicleNumber());
        // Statuses 1 to 3 show their own name. Any other value, such as 0 or 7, falls back to
        // index 0, the off status.
        holder.status.setText(STATUS_NAMES[status >= 1 && status <= 3 ? status : 0]);
        // The unique id is parsed to a long only when the row is tapped, and a non-numeric id
        // throws NumberFormatException at that moment.
        holder.itemView.setOnClickListener(v -> new VehicleNavigator().openVehicleDetails(v.getContext(),
                Long.parseLong(vehicle.getUniqueId())));
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView number;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.vehicle_number);
            status = itemView.findViewById(R.id.vehicle_status);
        }
    }
}
