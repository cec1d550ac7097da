/*
 * Sends the fleet size picked in the fleet-size step, together with the vehicle type held in
 * VehicleSelectionHolder, to the onboarding API and reports the result as a string on the events
 * LiveData. The vehicle type must be picked before a size is, since the request reads the static
 * selectedVehicle. The close action goes through the same events channel, so one observer handles
 * every outcome.
 */
package com.ixlevio.vehicle.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.onboarding.model.OnboardRequest;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.vehicle.selection.VehicleSelectionHolder;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fleet-size step: a picked size is sent to the server with the picked vehicle type, and once it is
 * stored "FLEET_INFO_UPLOADED" is set. The outcome is posted to events.
 */
public class VehicleViewModel extends ViewModel {

    public static final String FLEET_INFO_UPLOADED = "fleet_info_uploaded";
    public static final String FLEET_INFO_FAILED = "fleet_info_failed";
    public static final String CLOSE = "close";

    /**
     * Single channel for every outcome; each value is one of the three constants above.
     */
    public final MutableLiveData<String> events = new MutableLiveData<>();

    public void onItemSelected(String fleetSize) {
        // Throws if no vehicle type was picked first, because selectedVehicle is read without a
        // null check.
        OnboardRequest request = new OnboardRequest(VehicleSelectionHolder.selectedVehicle.type, fleetSize);
        ComponentFactory.getInstance().getAppComponent().getApiService().onboardUser(request)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            // Stored before the event is posted, so an observer reacting to
                            // FLEET_INFO_UPLOADED already finds the flag set.
                            AppPrefs.getNonDeleting().putBoolean("FLEET_INFO_UPLOADED", true);
                        }
                        // Any non-2xx response posts FLEET_INFO_FAILED, the same as a network
                        // failure.
                        events.setValue(response.isSuccessful() ? FLEET_INFO_UPLOADED : FLEET_INFO_FAILED);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        events.setValue(FLEET_INFO_FAILED);
                    }
                });
    }

    public void onClose() {
        events.setValue(CLOSE);
    }
}
