/*
 * Fetches a vehicle's performance cards asynchronously and reports the result only through the
 * default EventBus, since loadPerformance returns nothing.
 */
package com.ixlevio.vehicle1.performance;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.vehicle1.performance.model.PerformanceResponse;

import org.greenrobot.eventbus.EventBus;

public class PerformanceRepository {
    /**
     * Set by the members injector; loadPerformance needs it to be set first.
     */
    IxlevioApiService apiService;

    PerformanceRepository() {
    }

    public void loadPerformance(final long vehicleId) {
        // The success event carries the response body and the failure event carries the
        // throwable's message. Both are posted to the default bus, where subscribers pick them up
        // by tag.
        apiService.getVehiclePerformanceCards(vehicleId).enqueue(new ApiCallback<PerformanceResponse>() {
            @Override
            public void handleFailure(retrofit2.Call<PerformanceResponse> call,
                                      Throwable t) {
                EventBus.getDefault().post(new PerformanceEvent("on_response_failure",
                        t.getMessage()));
            }

            @Override
            public void handleSuccess(retrofit2.Call<PerformanceResponse> call,
                                      retrofit2.Response<PerformanceResponse> response) {
                EventBus.getDefault().post(new PerformanceEvent("on_response_success", response.body()));
            }
        });
    }

}
