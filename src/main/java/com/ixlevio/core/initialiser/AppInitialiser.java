package com.ixlevio.core.initialiser;

import com.crashlytics.android.Crashlytics;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.manager.data.ConfigDataManager;
import com.ixlevio.common.manager.data.DocumentCategoryDataManager;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.FuelDataManager;
import com.ixlevio.common.manager.data.PrepaidDataManager;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.event.BaseEvent;
import com.ixlevio.core.manager.LocalDataManager;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.initlializer.model.InitialDataModel;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.notification.fcmregistration.FcmDeviceRegistrar;
import com.ixlevio.prefs.AppPrefs;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Loads the data the home screen starts from (the vehicles, the permissions, the prepaid and fuel
 * cards and the FASTags) into the caches, then posts "app_initialiser_initialised_success", or
 * "app_initialiser_initialised_failure" when the server can't be read.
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
            IxlevioApiService apiService = ComponentFactory.getInstance().getAppComponent().getApiService();
            Response<List<Vehicle>> vehicles = apiService.getVehicles().execute();
            Response<InitialDataModel> resources = apiService.getAllResources().execute();
            if (vehicles.isSuccessful() && vehicles.body() != null && resources.isSuccessful()
                    && resources.body() != null) {
                VehicleCache.getInstance().setDataList(vehicles.body());
                loadResources(resources.body());
                initialised = true;
                registerKeptPushToken(apiService);
                EventBus.getDefault().post(new BaseEvent(INITIALISED_SUCCESS));
                return;
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
        }
        EventBus.getDefault().post(new BaseEvent(INITIALISED_FAILURE));
    }

    /**
     * A push token issued before sign-in is kept under "fcm_token" and registered once the signed-in
     * session starts, unless this device registered one within the day.
     */
    private void registerKeptPushToken(IxlevioApiService apiService) {
        String token = AppPrefs.getNonDeleting().getString("fcm_token", "");
        FcmDeviceRegistrar registrar = new FcmDeviceRegistrar(apiService);
        if (!token.isEmpty() && !registrar.isFcmUpdatedRecently()) {
            registrar.setContext(LocoApplication.getInstance());
            registrar.registerToken(token);
        }
    }

    /**
     * The permissions, cards and FASTags the home screen's tabs are built from.
     */
    private void loadResources(InitialDataModel resources) {
        ConfigDataManager.getInstance().setPermissionsConfig(resources.getPermissions());
        PrepaidDataManager.getInstance().setDataList(resources.getPrepaidCards());
        FuelDataManager.getInstance().setDataList(resources.getFuelCards());
        LocalDataManager.getInstance().setInitialData(resources);
        FasTagDataManager.getInstance().initialise();
        DocumentCategoryDataManager.getInstance().initialise();
    }
}
