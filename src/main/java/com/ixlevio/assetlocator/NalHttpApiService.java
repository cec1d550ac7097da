package com.ixlevio.assetlocator;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.assetlocator.model.VehicleLocation;
import com.ixlevio.network.api.ApiCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Asks the server for the vehicles nearest a point and posts the answer as a LocatorEvent:
 * ON_NAL_RESPONSE_SUCCESS with the vehicles, nearest first, or ON_NAL_RESPONSE_FAILURE with the error.
 */
public class NalHttpApiService {

    private final IxlevioApiService apiService;

    public NalHttpApiService(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    public void fetchNearestVehicles(Double lat, Double lng, int maxItems) {
        apiService.getAssetLocatorVehicles(lat, lng, maxItems).enqueue(new ApiCallback<List<VehicleLocation>>() {
            @Override
            public void handleSuccess(Call<List<VehicleLocation>> call, Response<List<VehicleLocation>> response) {
                EventBus.getDefault().post(new LocatorEvent(LocatorEvent.ON_NAL_RESPONSE_SUCCESS, response.body()));
            }

            @Override
            public void handleFailure(Call<List<VehicleLocation>> call, Throwable t) {
                EventBus.getDefault().post(new LocatorEvent(LocatorEvent.ON_NAL_RESPONSE_FAILURE, t));
            }
        });
    }
}
