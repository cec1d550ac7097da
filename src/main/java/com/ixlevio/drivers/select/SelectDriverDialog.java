/*
 * Acts as its own RecyclerView adapter and also builds the dialog that shows the list. The
 * constructor shows the dialog at once, so it appears empty and then asks the repository for the
 * drivers. When they arrive they are appended and the list redraws. A tap on a row closes the
 * dialog and hands that driver to the listener. changeDriver only chooses the title.
 */
package com.ixlevio.drivers.select;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.drivers.adapter.DriverListAdapterViewHolder;
import com.ixlevio.drivers.data.DriverRepository;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.vehicle1.location.controller.DriverController;

import java.util.ArrayList;
import java.util.List;

/**
 * The fleet's drivers to pick one from, each with the vehicle they drive; the pick goes to the listener.
 */
public class SelectDriverDialog extends RecyclerView.Adapter<DriverListAdapterViewHolder> {

    private final List<DriverModel> drivers = new ArrayList<>();
    private final AlertDialog dialog;
    private final DriverController.DriverListener listener;

    public SelectDriverDialog(Activity activity, boolean changeDriver, DriverRepository repository,
                              DriverController.DriverListener listener) {
        this.listener = listener;
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(this);
        // show() runs inside the constructor, so the dialog is visible before any driver has
        // loaded.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(changeDriver ? R.string.change_driver : R.string.select_driver)
                .setView(list).show();
        // If the load fails, the repository never answers and the list stays empty. A second
        // answer would append duplicates, because the list is added to and never cleared.
        repository.loadDrivers(loaded -> {
            drivers.addAll(loaded);
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public DriverListAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DriverListAdapterViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_driver, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DriverListAdapterViewHolder holder, int position) {
        DriverModel driver = drivers.get(position);
        holder.bind(driver);
        // The click listener is set again on every bind, so a recycled row acts for the driver it
        // shows now.
        holder.itemView.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so the listener can open other
            // screens freely.
            dialog.dismiss();
            listener.onDriverSelected(driver);
        });
    }

    @Override
    public int getItemCount() {
        return drivers.size();
    }
}
