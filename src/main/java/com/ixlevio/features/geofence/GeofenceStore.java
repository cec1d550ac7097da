/*
 * Keeps one page of the geofences the server returns for the latest name search, and tells the
 * registered listeners each time that page is replaced. search cancels any call still running, so
 * an older search cancelled in time does not replace the list. A body that comes back replaces the
 * list in place, and then a copy of the listener list is run. getGeofences hands out the live
 * list, so readers see later replacements. clear cancels the call and drops both the geofences and
 * the listeners.
 */
package com.ixlevio.features.geofence;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.user.geofence.model.Geofence;
import com.ixlevio.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's geofences as the server finds them for the last search; its listeners hear when they change.
 */
public class GeofenceStore {

    /**
     * Only offset 0 with this many rows is ever requested, so matches past the first 50 are not
     * loaded.
     */
    private static final int PAGE_SIZE = 50;

    private final IxlevioApiService api = ComponentFactory.getInstance().getAppComponent().getApiService();
    private final List<Geofence> geofences = new ArrayList<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private Call<List<Geofence>> call;

    /** Loads the first page of the geofences whose name holds the filter; a newer search cancels the older. */
    public void search(String filter) {
        if (call != null) {
            call.cancel();
        }
        call = api.searchGeofences(filter, 0, PAGE_SIZE);
        call.enqueue(new Callback<List<Geofence>>() {
            @Override
            public void onResponse(Call<List<Geofence>> call, Response<List<Geofence>> response) {
                // A null body, which Retrofit gives for an error status, keeps the previous list
                // and notifies no listener; the user gets a toast instead.
                if (response.body() == null) {
                    ToastUtils.show(R.string.geofences_load_failed);
                    return;
                }
                geofences.clear();
                geofences.addAll(response.body());
                // Runs over a copy, so a listener that adds or removes listeners while running
                // does not disturb this loop.
                for (Runnable listener : new ArrayList<>(listeners)) {
                    listener.run();
                }
            }

            @Override
            public void onFailure(Call<List<Geofence>> call, Throwable t) {
                // Retrofit also ends a cancelled call here; skipping it means replacing or
                // clearing a search shows no error toast.
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.geofences_load_failed);
                }
            }
        });
    }

    /**
     * Returns the store's own list, not a copy: each successful search and each clear empties and
     * refills it in place.
     */
    public List<Geofence> getGeofences() {
        return geofences;
    }

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /**
     * With every listener removed, no later search notifies anyone until listeners are added
     * again.
     */
    public void clear() {
        if (call != null) {
            call.cancel();
        }
        geofences.clear();
        listeners.clear();
    }
}
