/*
 * Fetches the tracked vehicles' last positions and announces the outcome on the default EventBus
 * instead of returning it, so any VehicleEvent subscriber receives it. A success carries the
 * server's list as the event's object, and a failure carries the app's generic error text.
 */
package com.ixlevio.vehiclemap;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.vehiclemap.model.TrackedVehicle;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the positions of the user's tracked vehicles from the server and posts the outcome as a
 * VehicleEvent.
 */
public class VehicleDataLoader {

    private final IxlevioApiService apiService;

    public VehicleDataLoader(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    public void loadVehicles() {
        // Each call starts a new request; nothing here merges or cancels calls made while one is
        // still running.
        apiService.getTrackedVehicles().enqueue(new ApiCallback<List<TrackedVehicle>>() {
            @Override
            public void handleSuccess(Call<List<TrackedVehicle>> call, Response<List<TrackedVehicle>> response) {
                EventBus.getDefault().post(new VehicleEvent("all_vehicle_map_data_success", response.body()));
            }

            @Override
            public void handleFailure(Call<List<TrackedVehicle>> call, Throwable t) {
                // The message comes from the application instance, so it does not depend on any
                // screen being alive.
                EventBus.getDefault().post(new VehicleEvent("all_vehicle_map_data_failure",
                        LocoApplication.getInstance().getString(R.string.error_message)));
            }
        });
    }
}
