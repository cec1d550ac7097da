/*
 * Attaches itself to the given RecyclerView with a vertical linear layout and reads every row
 * directly from GeofenceStore, so it keeps no copy of the data. It registers a listener with the
 * store, and any store change redraws the whole list. release() must be called when the list is
 * done with; it removes that same listener, and until then the store keeps a reference to this
 * adapter. Taps go out as EventBus events, not callbacks.
 */
package com.ixlevio.features.geofence;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.feature.offers.events.MessageEvent;
import com.ixlevio.user.geofence.model.Geofence;

import org.greenrobot.eventbus.EventBus;

/**
 * The geofences of the store, one row each: a tap shows it on the map, its edit button opens it for editing.
 */
public class GeofenceAdapter extends RecyclerView.Adapter<GeofenceAdapter.Holder> {

    private final GeofenceStore store;
    /**
     * One Runnable is kept in a field so release removes exactly the object that was added. A new
     * method reference made there would be a different object.
     */
    private final Runnable listener = this::notifyDataSetChanged;

    public GeofenceAdapter(RecyclerView recyclerView, Context context, GeofenceStore store) {
        this.store = store;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(this);
        store.addListener(listener);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_geofence, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The position indexes the store's live list, so the count and rows only agree if the
        // store calls the listener after each change.
        Geofence geofence = store.getGeofences().get(position);
        holder.name.setText(geofence.getName());
        holder.address.setText(geofence.getAddress());
        holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(new GeofenceEvent("geofence_selected", geofence)));
        // The edit intent carries the fragment to open, the edit title's resource id and the
        // geofence itself. The geofence goes as an extra, so it must be parcelable or
        // serializable.
        holder.edit.setOnClickListener(v -> EventBus.getDefault().post(new MessageEvent("open_add_edit_geofence",
                new Intent().putExtra("active_fragment", "add_geofence_fragment")
                        .putExtra(AnalyticsKeys.AnalyticsEvents.geofenceTitleKey(), R.string.title_edit_geofence)
                        .putExtra("geofence", geofence))));
    }

    @Override
    public int getItemCount() {
        return store.getGeofences().size();
    }

    public void release() {
        store.removeListener(listener);
    }

    static class Holder extends RecyclerView.ViewHolder {

        final TextView name;
        final TextView address;
        final View edit;

        /**
         * The views are looked up once per holder, so later binds need no searching.
         */
        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.geofence_item_name);
            address = view.findViewById(R.id.geofence_item_address);
            edit = view.findViewById(R.id.geofence_item_edit);
        }
    }
}
