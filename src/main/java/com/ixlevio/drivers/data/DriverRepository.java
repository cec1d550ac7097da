/*
 * Wraps the API service's driver calls in Retrofit callbacks and hands the results to an Answer.
 * Only a successful response with a body reaches an answer. An error status or a network failure
 * is dropped, so the caller hears nothing. loadVehicleDriver builds on loadDrivers by scanning the
 * whole driver list, and assignDriver chains into loadVehicleDriver once the server replies.
 */
package com.ixlevio.drivers.data;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.drivers.model.creation.ChangeDriverRequest;
import com.ixlevio.drivers.model.creation.DriverCreateResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fleet's drivers on the server, and which vehicle each drives.
 */
public class DriverRepository {

    public interface Answer<T> {
        void accept(T body);
    }

    private final IxlevioApiService apiService;

    public DriverRepository(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    public void loadDrivers(Answer<List<DriverModel>> answer) {
        apiService.getDrivers().enqueue(new Callback<List<DriverModel>>() {
            @Override
            public void onResponse(Call<List<DriverModel>> call, Response<List<DriverModel>> response) {
                // An error status or an empty body never calls the answer.
                if (response.isSuccessful() && response.body() != null) {
                    answer.accept(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<DriverModel>> call, Throwable t) {
            }
        });
    }

    /** The driver of the vehicle, or null when it has none. */
    public void loadVehicleDriver(long vehicleId, Answer<DriverModel> answer) {
        loadDrivers(drivers -> {
            DriverModel driver = null;
            // The loop keeps the last match: if two drivers carry this vehicle id, the later one
            // in the list is given. With no match the answer gets null.
            for (DriverModel each : drivers) {
                // The null check comes first because comparing a null Long with the long would
                // unbox it and throw a NullPointerException.
                if (each.getVehicleId() != null && each.getVehicleId() == vehicleId) {
                    driver = each;
                }
            }
            answer.accept(driver);
        });
    }

    /** Puts the driver on the vehicle, then gives the vehicle's driver. */
    public void assignDriver(long vehicleId, long driverId, Answer<DriverModel> answer) {
        apiService.assignDriverToVehicle(vehicleId, new ChangeDriverRequest(driverId)).enqueue(new Callback<DriverCreateResponse>() {
            @Override
            public void onResponse(Call<DriverCreateResponse> call, Response<DriverCreateResponse> response) {
                // This runs on any reply, error statuses included, so the answer reports whichever
                // driver the server lists for the vehicle afterwards.
                loadVehicleDriver(vehicleId, answer);
            }

            @Override
            public void onFailure(Call<DriverCreateResponse> call, Throwable t) {
            }
        });
    }
}
