package com.ixlevio.core.initialiser;

import com.crashlytics.android.Crashlytics;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.event.BaseEvent;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Loads the data the home screen starts from (the vehicles) into the caches, then posts
 * "app_initialiser_initialised_success", or "app_initialiser_initialised_failure" when the server
 * can't be read.
 */
public class AppInitialiser {

    public static final String INITIALISED_SUCCESS = "app_initialiser_initialised_success";
    public static final String INITIALISED_FAILURE = "app_initialiser_initialised_failure";

    private static final AppInitialiser INSTANCE = new AppInitialiser();

    private volatile boolean initialised = false;

    public static AppInitialiser getInstance() {
        return INSTANCE;
    }

    public boolean isInitialised() {
        return initialised;
    }

    /**
     * Makes blocking server calls, so it runs off the main thread.
     */
    public void softInit() {
        try {
            Response<List<Vehicle>> vehicles = ComponentFactory.getInstance().getAppComponent().getApiService()
                    .getVehicles().execute();
            if (vehicles.isSuccessful() && vehicles.body() != null) {
                VehicleCache.getInstance().setDataList(vehicles.body());
                initialised = true;
                EventBus.getDefault().post(new BaseEvent(INITIALISED_SUCCESS));
                return;
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        EventBus.getDefault().post(new BaseEvent(INITIALISED_FAILURE));
    }
}
