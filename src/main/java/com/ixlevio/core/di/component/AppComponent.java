package com.ixlevio.core.di.component;

import android.os.Handler;
import android.os.Looper;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.splash.SplashActivityMembersInjector;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.vehicle1.icon.model.IconFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's dependencies, wired by hand: it makes the shared objects once and sets them on each
 * class through that class's generated-style injector.
 */
public class AppComponent {

    private IxlevioApiService apiService;
    private final VehicleNavigator navigator = new VehicleNavigator();

    /**
     * The server client, pointed at the base URL setting (R.string.api_base_url).
     */
    public synchronized IxlevioApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(LocoApplication.getInstance().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers come back on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build()
                    .create(IxlevioApiService.class);
        }
        return apiService;
    }

    public void inject(SplashActivity activity) {
        SplashActivityMembersInjector.injectNavigator(activity, navigator);
        SplashActivityMembersInjector.injectVehicleDataSource(activity, new IconFactory(activity));
    }

    public void inject(EnterOtpActivityLight activity) {
        activity.setOtpFlowController(navigator);
    }

    public void inject(FleetInfoInputActivity activity) {
        activity.setActivityNavigator(navigator);
    }
}
