/*
 * Queries the places web service through Retrofit for gas stations near a point and for one
 * place's details. Each successful body is posted on the default EventBus as a PumpEvent tagged
 * with its message. The service is built once per repository with the base URL from string
 * resources and a callback executor on the main looper, so the callbacks, and the posts they make,
 * run on the main thread.
 */
package com.ixlevio.fuel.station;

import android.os.Handler;
import android.os.Looper;

import com.freedomcorp.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.fuel.pumps.model.NearByStations;
import com.ixlevio.fuel.pumps.model.details.PumpDetails;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fuel stations from the places web service (the setting places_api_url); each answer comes on the bus
 * as a PumpEvent.
 */
public class PumpRepository {

    interface PlacesService {

        /**
         * The type is fixed in the path, so every nearby search asks only for gas stations;
         * location is sent as given, in the form "lat,lng".
         */
        @GET("nearbysearch/json?type=gas_station")
        Call<NearByStations> nearbySearch(@Query("location") String location, @Query("radius") int radius);

        @GET("details/json")
        Call<PumpDetails> details(@Query("place_id") String placeId);
    }

    /**
     * Needs the application instance and the places_api_url string when the repository is created;
     * Retrofit requires a base URL with a path to end in a slash.
     */
    private final PlacesService service = new Retrofit.Builder()
            .baseUrl(LocoApplication.getInstance().getString(R.string.places_api_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
            .build()
            .create(PlacesService.class);

    /** The stations within radius metres of "lat,lng". */
    public void fetchNearbyPumps(String location, int radius) {
        post(service.nearbySearch(location, radius), "fuel_pumps_received_success");
    }

    public void fetchPumpDetails(String placeId) {
        post(service.details(placeId), "pump_details_received_success");
    }

    private <T> void post(Call<T> call, String message) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // An error status or a missing body posts nothing, and network failures are
                // ignored too, so subscribers never hear of a failed request.
                if (response.isSuccessful() && response.body() != null) {
                    EventBus.getDefault().post(new PumpEvent(message, response.body()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        });
    }
}
