package com.ixlevio.core.di.component;

import android.os.Handler;
import android.os.Looper;

import com.freedomcorp.R;
import com.bumptech.glide.request.RequestOptions;
import com.ixlevio.announcement.AnnouncementManager;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.cards.dialog.ChangeMobileNumberDialog;
import com.ixlevio.cards.dialog.ChangeVehicleDialog;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.FasTagDataManager_MembersInjector;
import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.dashboard.performance.sorting.dialog.SortingDialog;
import com.ixlevio.dashboard.performance.sorting.dialog.SortingDialogMembersInjector;
import com.ixlevio.fastag.FastagHttpApiService;
import com.ixlevio.feature.dashboard.helper.NotificationHelper;
import com.ixlevio.fuel.FastagCardViewHolder;
import com.ixlevio.fuel.FastagCardViewHolder_MembersInjector;
import com.ixlevio.fuel.FuelCardViewHolder;
import com.ixlevio.fuel.FuelCardViewHolder_MembersInjector;
import com.ixlevio.landing.cardfragment.controller.CardTabSortController;
import com.ixlevio.landing.cardfragment.fragment.CardListFragment;
import com.ixlevio.landing.cardfragment.fragment.CardListFragmentNavigatorInjector;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment_MembersInjector;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.landing.landingdashboard.LandingActivityInjector;
import com.ixlevio.landing.landingdashboard.contact.ContactInfoPresenter;
import com.ixlevio.landing.landingdashboard.contact.ContactInfoPresenter_Factory;
import com.ixlevio.landing.landingdashboard.contact.ContactInfoPresenter_MembersInjector;
import com.ixlevio.landing.vehiclefragment.controller.VehicleFragmentController;
import com.ixlevio.landing.vehiclefragment.controller.VehicleFragmentController_MembersInjector;
import com.ixlevio.landing.vehiclefragment.controller.VehicleTabListController;
import com.ixlevio.landing.vehiclefragment.controller.VehicleTabListController_MembersInjector;
import com.ixlevio.language.helper.LanguageHelper;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.performance.provider.SortingProvider;
import com.ixlevio.reporting.router.PassbookRouter;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.splash.SplashActivityMembersInjector;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.user.data.UserDataStore;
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
     * The server client, pointed at the base URL setting (R.string.api_base_url). Its answers
     * arrive on the main thread, as Retrofit does on a device.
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

    public void inject(LandingActivity activity) {
        ContactInfoPresenter contactInfoPresenter = ContactInfoPresenter_Factory.create();
        ContactInfoPresenter_MembersInjector.injectApiClient(contactInfoPresenter, getApiService());
        LandingActivityInjector.injectAppHelper(activity, navigator);
        LandingActivityInjector.injectMainHandler(activity, new Handler(Looper.getMainLooper()));
        LandingActivityInjector.injectUpdateHandler(activity, new Handler(Looper.getMainLooper()));
        LandingActivityInjector.injectPassbookRouter(activity, new PassbookRouter());
        LandingActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
        LandingActivityInjector.injectContactInfoPresenter(activity, contactInfoPresenter);
        LandingActivityInjector.injectDataHelper(activity, new AnalyticsHelper());
    }

    public void inject(DashboardFragment fragment) {
        DashboardFragment_MembersInjector.injectVerifyDriverHelper(fragment, navigator);
        DashboardFragment_MembersInjector.injectAnnouncementManager(fragment, new AnnouncementManager());
        DashboardFragment_MembersInjector.injectUserDataStore(fragment, new UserDataStore());
        DashboardFragment_MembersInjector.injectNotificationHelper(fragment, new NotificationHelper(getApiService()));
    }

    public void inject(FasTagDataManager manager) {
        FasTagDataManager_MembersInjector.injectFastagHttpApiService(manager, new FastagHttpApiService(getApiService()));
    }

    public void inject(VehicleFragmentController controller) {
        VehicleFragmentController_MembersInjector.injectCardService(controller, getApiService());
        VehicleFragmentController_MembersInjector.injectWhatsAppSender(controller, navigator);
    }

    public void inject(VehicleTabListController controller) {
        VehicleTabListController_MembersInjector.injectContext(controller, LocoApplication.getInstance());
    }

    public void inject(CardListFragment fragment) {
        CardListFragmentNavigatorInjector.setNavigator(fragment, navigator);
    }

    public void inject(FuelCardViewHolder holder) {
        FuelCardViewHolder_MembersInjector.injectImageRequest(holder, new RequestOptions());
    }

    public void inject(FastagCardViewHolder holder) {
        FastagCardViewHolder_MembersInjector.injectFastagActions(holder, navigator);
        FastagCardViewHolder_MembersInjector.injectFastagApiService(holder, new FastagHttpApiService(getApiService()));
    }

    public void inject(SortingDialog dialog) {
        SortingDialogMembersInjector.injectProvider(dialog, new SortingProvider());
    }

    /** The card tab's controller and the card dialogs have nothing to inject. */
    public void inject(CardTabSortController controller) {
    }

    public void inject(ChangeMobileNumberDialog dialog) {
    }

    public void inject(ChangeVehicleDialog dialog) {
    }
}
