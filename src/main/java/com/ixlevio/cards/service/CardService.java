package com.ixlevio.cards.service;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;
import com.ixlevio.vehicle1.model.VehiclePassbook;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a vehicle's history and passbook from the server and posts each answer on the bus as a
 * VehicleDetailEvent: "<data>_received" with the answer, or "<data>_not_received" with a message to show.
 */
public class CardService {

    private final IxlevioApiService apiService;
    private final Map<Long, MutableLiveData<Location>> locations = new HashMap<>();

    public CardService(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    /** The stops in the range: "stoppage_data_received" with the stoppage report rows. */
    public void loadStoppageData(Long vehicleId, long startTime, long endTime) {
        postAnswer(apiService.getVehicleStoppageReport(vehicleId, startTime, endTime), "stoppage_data");
    }

    /** The route in the range: "history_data_received" with its PolylineList. */
    public void loadTravelData(Long vehicleId, long startTime, long endTime) {
        postAnswer(apiService.getVehiclePolyline(vehicleId, startTime, endTime), "history_data");
    }

    /** Speed and distance over the range: "speed_data_received" with the speed report rows. */
    public void loadSpeedData(Long vehicleId, long startTime, long endTime) {
        postAnswer(apiService.getVehicleSpeedReport(vehicleId, startTime, endTime), "speed_data");
    }

    /** The passbook's events from index start to end: "paginated_data_received" with the VehiclePassbook. */
    public Call<VehiclePassbook> getVehiclePassbook(Long vehicleId, int start, int end) {
        return postAnswer(apiService.getVehiclePassbookPage(vehicleId, start, end), "paginated_data");
    }

    /** The same for the events of a time range. */
    public Call<VehiclePassbook> getVehiclePassbook(Long vehicleId, int start, int end, Long startTime, Long endTime) {
        return postAnswer(apiService.getVehiclePassbook(vehicleId, start, end, startTime, endTime), "paginated_data");
    }

    /** The vehicle's last location, the same LiveData for the vehicle each time; each call asks the server again. */
    public LiveData<Location> getLocationLiveData(long vehicleId) {
        MutableLiveData<Location> location = locations.get(vehicleId);
        if (location == null) {
            location = new MutableLiveData<>();
            locations.put(vehicleId, location);
        }
        MutableLiveData<Location> answer = location;
        apiService.getVehicleLocation(vehicleId).enqueue(new Callback<Location>() {
            @Override
            public void onResponse(Call<Location> call, Response<Location> response) {
                if (response.isSuccessful() && response.body() != null) {
                    answer.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<Location> call, Throwable t) {
            }
        });
        return location;
    }

    private <T> Call<T> postAnswer(Call<T> call, String data) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    EventBus.getDefault().post(new VehicleDetailEvent(data + "_received", response.body()));
                } else {
                    notReceived();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (!call.isCanceled()) {
                    notReceived();
                }
            }

            private void notReceived() {
                EventBus.getDefault().post(new VehicleDetailEvent(data + "_not_received",
                        LocoApplication.getInstance().getString(R.string.server_unreachable)));
            }
        });
        return call;
    }
}
