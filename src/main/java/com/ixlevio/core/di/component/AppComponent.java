/*
 * Builds the app's shared objects and hands them to screens, controllers, services and view models
 * through per-class inject overloads, using setters, public fields or injector helpers. Some
 * objects exist once per component (the navigator, the history repository and the date picker
 * injector), some are built lazily once under the lock (the API client, the card service and the
 * map helper), and others are made fresh on each call (handlers, icon factories and repositories).
 * Two pieces of state link the calls. The vehicle id set by ComponentFactory is read when history
 * controllers and Performance fragments are injected. The weak reference to the last injected
 * vehicle detail screen is the context given to fuel pump map controllers, so that screen must be
 * injected before them.
 */
package com.ixlevio.core.di.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.freedomcorp.R;
import com.ixlevio.AllVehicleMapActivity;
import com.ixlevio.AllVehicleMapActivity_MembersInjector;
import com.bumptech.glide.request.RequestOptions;
import com.ixlevio.announcement.AnnouncementManager;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.assetlocator.NalHttpApiService;
import com.ixlevio.assetlocator.NearestAssetLocator;
import com.ixlevio.assetlocator.NearestAssetLocatorPresenter;
import com.google.gson.Gson;
import com.ixlevio.cards.dialog.ChangeMobileNumberDialog;
import com.ixlevio.cards.dialog.ChangeVehicleDialog;
import com.ixlevio.cards.service.CardService;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.FasTagDataManager_MembersInjector;
import com.ixlevio.common.utils.UserUtil;
import com.ixlevio.common.widget.date_time_picker.DatePickerFragment;
import com.ixlevio.common.widget.date_time_picker.DateTimePickerViewModel;
import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.dashboard.performance.sorting.dialog.SortingDialog;
import com.ixlevio.dashboard.performance.sorting.dialog.SortingDialogMembersInjector;
import com.ixlevio.data.history.HistoryRepository;
import com.ixlevio.drivers.data.DriverRepository;
import com.ixlevio.fastag.FastagHttpApiService;
import com.ixlevio.injector.TransactionStatusDialog;
import com.ixlevio.injector.NavigatorInjector;
import com.ixlevio.feature.dashboard.helper.NotificationHelper;
import com.ixlevio.fuel.FastagCardViewHolder;
import com.ixlevio.fuel.FastagCardViewHolder_MembersInjector;
import com.ixlevio.fuel.FuelCardViewHolder;
import com.ixlevio.fuel.FuelCardViewHolder_MembersInjector;
import com.ixlevio.fuel.station.PumpRepository;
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
import com.ixlevio.notification.fcm.LocoFcmListenerService;
import com.ixlevio.notification.fcmregistration.FcmDeviceRegistrar;
import com.ixlevio.notification.receivers.DeepLinkReceiver;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.performance.provider.SortingProvider;
import com.ixlevio.rating.RatingViewModel;
import com.ixlevio.reporting.router.PassbookRouter;
import com.ixlevio.reports.datepicker.DatePickerInjector;
import com.ixlevio.reports.movementmap.MovementReportFragment;
import com.ixlevio.reports.movementmap.MovementReportUtil;
import com.ixlevio.requestform.RequestFormActivity;
import com.ixlevio.requestform.RequestFormMembersInjector;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.splash.SplashActivityMembersInjector;
import com.ixlevio.support.SupportFragmentController;
import com.ixlevio.support.SupportFragmentControllerMembersInjector;
import com.ixlevio.support.presenter.SupportPresenter;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.user.data.UserDataStore;
import com.ixlevio.util.MapUtils;
import com.ixlevio.vehicle1.icon.model.IconFactory;
import com.ixlevio.vehiclemap.VehicleDataLoader;
import com.ixlevio.user.data.UserPropertyActivity;
import com.ixlevio.user.geofence.fragment.AddGeofenceFragment;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity_MembersInjector;
import com.ixlevio.vehicle1.helper.LiveViewPresenter;
import com.ixlevio.vehicle1.history.HistoryController;
import com.ixlevio.vehicle1.history.HistoryControllerInjector;
import com.ixlevio.vehicle1.history.HistoryFragment;
import com.ixlevio.vehicle1.history.HistoryFragmentInjector;
import com.ixlevio.vehicle1.history.HistoryTracker;
import com.ixlevio.vehicle1.history.HistoryTrackerInjector;
import com.ixlevio.vehicle1.icon.adapter.IconAdapter;
import com.ixlevio.vehicle1.icon.adapter.IconAdapterInjector;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;
import com.ixlevio.vehicle1.liveview.LiveViewFragmentInjector;
import com.ixlevio.vehicle1.location.controller.DriverController;
import com.ixlevio.vehicle1.location.controller.DriverController_MembersInjector;
import com.ixlevio.vehicle1.location.controller.FuelPumpMapController;
import com.ixlevio.vehicle1.location.controller.FuelPumpMapController_MembersInjector;
import com.ixlevio.vehicle1.location.controller.LocationController;
import com.ixlevio.vehicle1.location.controller.LocationController_MembersInjector;
import com.ixlevio.vehicle1.passbook.VehiclePassbookAdapter;
import com.ixlevio.vehicle1.passbook.VehiclePassbookController;
import com.ixlevio.vehicle1.passbook.VehiclePassbookControllerInjector;
import com.ixlevio.vehicle1.performance.PerformanceFragment;
import com.ixlevio.vehicle1.performance.PerformanceFragmentMembersInjector;
import com.ixlevio.vehicle1.performance.PerformanceRepository;
import com.ixlevio.vehicle1.performance.PerformanceRepositoryFactory;
import com.ixlevio.vehicle1.performance.PerformanceRepositoryMembersInjector;
import com.ixlevio.vehicle1.text.PassbookEventFormatter;
import com.ixlevio.vehicle1.text.PassbookEventFormatterFactory;
import com.ixlevio.vehicle1.text.PassbookEventFormatterInjector;
import com.ixlevio.vehicle1.text.SensorListLayout;
import com.ixlevio.vehicle1.text.SensorListLayoutFactory;
import com.ixlevio.vehicle1.text.SensorListLayoutInjector;

import java.lang.ref.WeakReference;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's dependencies, wired by hand: it makes the shared objects once and sets them on each
 * class through that class's generated-style injector.
 */
public class AppComponent {

    /**
     * Built on the first getApiService call; other members read it only through that method, so
     * they never see it null.
     */
    private IxlevioApiService apiService;
    /**
     * One navigator is handed to every class that takes one, under several roles (app helper,
     * verify-driver helper, WhatsApp sender, FASTag actions, history navigator), so a change to it
     * reaches all of them.
     */
    private final VehicleNavigator navigator = new VehicleNavigator();
    /**
     * The same instance goes to history controllers and movement report fragments.
     */
    private final HistoryRepository historyRepository = new HistoryRepository();
    /**
     * The same injector goes to date picker fragments and date-time picker view models, so both
     * work on one object.
     */
    private final DatePickerInjector datePickerInjector = new DatePickerInjector();
    /**
     * Built lazily by getCardService on top of the API client.
     */
    private CardService cardService;
    /**
     * Built lazily by getMapUtils with the application context. It is then shared as the map
     * helper, the passbook address resolver and the movement report's map utils.
     */
    private MapUtils mapUtils;
    /** The vehicle whose screens are open (ComponentFactory.create), or null. */
    private Long vehicleId;
    /** The vehicle detail screen last opened: its parts show their dialogs on it. */
    private WeakReference<Context> vehicleScreen = new WeakReference<>(null);

    /**
     * The server client, pointed at the base URL setting (R.string.api_base_url). Its answers
     * arrive on the main thread, as Retrofit does on a device.
     */
    public synchronized IxlevioApiService getApiService() {
        // Because the check and the build happen under the method's lock, concurrent first callers
        // get one client.
        if (apiService == null) {
            // Retrofit rejects a base URL that does not end in "/", so the setting must keep its
            // trailing slash; the Gson converter decodes the JSON bodies.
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
        // A new IconFactory on each call, built on the activity itself, whereas the other
        // IconFactory injections use the application context.
        SplashActivityMembersInjector.injectIconFactory(activity, new IconFactory(activity));
    }

    public void inject(EnterOtpActivityLight activity) {
        activity.setActivityNavigator(navigator);
    }

    public void inject(FleetInfoInputActivity activity) {
        activity.setActivityNavigator(navigator);
    }

    public void inject(LandingActivity activity) {
        // The presenter is built and given the API client before the activity receives it, so it
        // arrives ready.
        ContactInfoPresenter contactInfoPresenter = ContactInfoPresenter_Factory.create();
        ContactInfoPresenter_MembersInjector.injectApiClient(contactInfoPresenter, getApiService());
        LandingActivityInjector.injectAppHelper(activity, navigator);
        // Two distinct Handler objects on the main looper; messages removed through one are not
        // touched through the other.
        LandingActivityInjector.injectMainHandler(activity, new Handler(Looper.getMainLooper()));
        LandingActivityInjector.injectUpdateHandler(activity, new Handler(Looper.getMainLooper()));
        LandingActivityInjector.injectPassbookRouter(activity, new PassbookRouter());
        LandingActivityInjector.injectLanguageHelper(activity, new LanguageHelper());
        LandingActivityInjector.injectContactInfoPresenter(activity, contactInfoPresenter);
        // A new AnalyticsHelper on each call, over the shared API client.
        LandingActivityInjector.injectAnalyticsHelper(activity, new AnalyticsHelper(getApiService()));
    }

    public void inject(DashboardFragment fragment) {
        DashboardFragment_MembersInjector.injectVerifyDriverHelper(fragment, navigator);
        DashboardFragment_MembersInjector.injectAnnouncementManager(fragment, new AnnouncementManager());
        DashboardFragment_MembersInjector.injectUserDataStore(fragment, new UserDataStore());
        DashboardFragment_MembersInjector.injectNotificationHelper(fragment, new NotificationHelper(getApiService()));
    }

    public void inject(TransactionStatusDialog host) {
        NavigatorInjector.setNavigator(host, navigator);
    }

    public void inject(FasTagDataManager manager) {
        FasTagDataManager_MembersInjector.injectFastagHttpApiService(manager, new FastagHttpApiService(getApiService()));
    }

    public void inject(LocoFcmListenerService service) {
        // The registrar is given the application context rather than the service.
        FcmDeviceRegistrar registrar = new FcmDeviceRegistrar(getApiService());
        registrar.setContext(LocoApplication.getInstance());
        service.setFcmDeviceRegistrar(registrar);
        service.setUserUtil(new UserUtil());
        service.setGson(new Gson());
    }

    public void inject(DeepLinkReceiver receiver) {
        receiver.setActivityNavigator(navigator);
    }

    public void inject(RatingViewModel viewModel) {
        // The rating manager is an AnalyticsHelper, new for each view model.
        viewModel.setAppRatingManager(new AnalyticsHelper(getApiService()));
    }

    public void inject(RequestFormActivity activity) {
        // Each call builds a new controller. It is given its presenter and the activity as its
        // context before being set on the activity.
        SupportFragmentController controller = new SupportFragmentController();
        SupportFragmentControllerMembersInjector.injectPresenter(controller, new SupportPresenter(getApiService()));
        SupportFragmentControllerMembersInjector.injectContext(controller, activity);
        RequestFormMembersInjector.injectFormController(activity, controller);
    }

    public void inject(AllVehicleMapActivity activity) {
        AllVehicleMapActivity_MembersInjector.injectVehicleNavigator(activity, navigator);
        AllVehicleMapActivity_MembersInjector.injectMapHelper(activity, getMapUtils());
        // A new data loader on each call, over the shared API client.
        AllVehicleMapActivity_MembersInjector.injectVehicleDataLoader(activity, new VehicleDataLoader(getApiService()));
        AllVehicleMapActivity_MembersInjector.injectHandler(activity, new Handler(Looper.getMainLooper()));
    }

    /** The presenter and location helper are made by the screen once its map is ready. */
    public void inject(NearestAssetLocator fragment) {
        fragment.setMapUtils(getMapUtils());
        fragment.setActivityNavigator(navigator);
        fragment.setIconFactory(new IconFactory(LocoApplication.getInstance()));
    }

    public void inject(NearestAssetLocatorPresenter presenter) {
        // A new NAL service on each call, wrapping the shared API client.
        presenter.setNalHttpApiService(new NalHttpApiService(getApiService()));
    }

    /**
     * Package-private, so only ComponentFactory sets the vehicle; null clears it, and later
     * injections of history controllers and Performance fragments get the value current at that
     * moment.
     */
    void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public synchronized CardService getCardService() {
        if (cardService == null) {
            cardService = new CardService(getApiService());
        }
        return cardService;
    }

    /**
     * Private and lazy, so every map helper injected shares one MapUtils built on the application
     * context.
     */
    private synchronized MapUtils getMapUtils() {
        if (mapUtils == null) {
            mapUtils = new MapUtils(LocoApplication.getInstance());
        }
        return mapUtils;
    }

    public void inject(HistoryFragment fragment) {
        HistoryFragmentInjector.injectMapHelper(fragment, getMapUtils());
        HistoryFragmentInjector.injectHandler(fragment, new Handler(Looper.getMainLooper()));
    }

    public void inject(HistoryController controller) {
        // The id is the one last set through ComponentFactory.create and is null if none was given
        // or release ran since, so create must come before this injection.
        HistoryControllerInjector.injectVehicleId(controller, vehicleId);
        HistoryControllerInjector.injectCardService(controller, getCardService());
        HistoryControllerInjector.injectHistoryRepository(controller, historyRepository);
    }

    public void inject(HistoryTracker tracker) {
        HistoryTrackerInjector.injectCardService(tracker, getCardService());
        HistoryTrackerInjector.injectMapHelper(tracker, getMapUtils());
    }

    public void inject(VehiclePassbookController controller) {
        // The formatter gets the map helper as its address resolver and the application context
        // before the controller receives it.
        PassbookEventFormatter formatter = PassbookEventFormatterFactory.newInstance();
        PassbookEventFormatterInjector.injectAddressResolver(formatter, getMapUtils());
        PassbookEventFormatterInjector.injectContext(formatter, LocoApplication.getInstance());
        VehiclePassbookControllerInjector.injectPassbookService(controller, getCardService());
        VehiclePassbookControllerInjector.injectEventFormatter(controller, formatter);
        VehiclePassbookControllerInjector.injectHandler(controller, new Handler(Looper.getMainLooper()));
    }

    /** The adapter has no dependencies to set. */
    public void inject(VehiclePassbookAdapter adapter) {
    }

    public void inject(DatePickerFragment fragment) {
        // Set as a field, not through an injector, with the same object the view models get.
        fragment.injector = datePickerInjector;
    }

    public void inject(DateTimePickerViewModel viewModel) {
        viewModel.datePickerItemContainer = datePickerInjector;
    }

    public void inject(MovementReportFragment fragment) {
        // The history controllers' repository, with a fresh MovementReportUtil on each call.
        fragment.historyRepository = historyRepository;
        fragment.movementReportUtil = new MovementReportUtil();
        fragment.mapUtils = getMapUtils();
    }

    /** The screen's fragments get their own dependencies; it has none. */
    public void inject(UserPropertyActivity activity) {
    }

    public void inject(AddGeofenceFragment fragment) {
        fragment.setActivityNavigator(navigator);
        fragment.setMapUtils(getMapUtils());
    }

    public void inject(IconAdapter adapter) {
        // A new IconFactory on the application context for each adapter.
        IconAdapterInjector.injectIconFactory(adapter, new IconFactory(LocoApplication.getInstance()));
    }

    public void inject(VehicleFragmentController controller) {
        VehicleFragmentController_MembersInjector.injectCardService(controller, getCardService());
        // The navigator is passed here in its role as WhatsApp sender.
        VehicleFragmentController_MembersInjector.injectWhatsAppSender(controller, navigator);
    }

    public void inject(VehicleTabListController controller) {
        VehicleTabListController_MembersInjector.injectContext(controller, LocoApplication.getInstance());
    }

    public void inject(CardListFragment fragment) {
        CardListFragmentNavigatorInjector.setNavigator(fragment, navigator);
    }

    public void inject(FuelCardViewHolder holder) {
        // A default RequestOptions for each holder, with no options set on it.
        FuelCardViewHolder_MembersInjector.injectImageRequest(holder, new RequestOptions());
    }

    public void inject(FastagCardViewHolder holder) {
        FastagCardViewHolder_MembersInjector.injectFastagActions(holder, navigator);
        // A new FASTag service on each call, over the shared API client.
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

    /** The component of the Live View tab is this one. */
    public AppComponent getFragmentComponent() {
        return this;
    }

    /** It outlives the tab, so there is nothing to release. */
    public void release() {
    }

    public void inject(VehicleDetailActivity activity) {
        // Kept weakly so the screen is not kept alive after it is gone; it is recorded before the
        // other setters, and a later vehicle detail screen replaces it.
        vehicleScreen = new WeakReference<>(activity);
        VehicleDetailActivity_MembersInjector.injectNavigator(activity, navigator);
        VehicleDetailActivity_MembersInjector.injectPassbookRouter(activity, new PassbookRouter());
    }

    public void inject(LiveViewFragment fragment) {
        // The presenter is built on the fragment itself, new for each injection.
        LiveViewFragmentInjector.injectPresenter(fragment, new LiveViewPresenter(fragment));
        LiveViewFragmentInjector.injectNavigator(fragment, navigator);
    }

    /** Each controller gets a Handler of its own, as each clears all of its handler's messages. */
    public void inject(LocationController controller) {
        // The sensor layout is made and given the application context before the controller
        // receives it.
        SensorListLayout sensorLayout = SensorListLayoutFactory.newInstance();
        SensorListLayoutInjector.injectContext(sensorLayout, LocoApplication.getInstance());
        LocationController_MembersInjector.injectCardService(controller, getCardService());
        LocationController_MembersInjector.injectMapHelper(controller, getMapUtils());
        LocationController_MembersInjector.injectSensorLayout(controller, sensorLayout);
        // IconFactory serves as the marker icon provider, new for each controller.
        LocationController_MembersInjector.injectMarkerIconProvider(controller, new IconFactory(LocoApplication.getInstance()));
        LocationController_MembersInjector.injectVehicleHistoryNavigator(controller, navigator);
        LocationController_MembersInjector.injectHandler(controller, new Handler(Looper.getMainLooper()));
    }

    public void inject(FuelPumpMapController controller) {
        // get() returns null if no vehicle detail screen has been injected or it has been
        // collected, and the controller then receives a null context.
        FuelPumpMapController_MembersInjector.injectContext(controller, vehicleScreen.get());
        FuelPumpMapController_MembersInjector.injectHandler(controller, new Handler(Looper.getMainLooper()));
        FuelPumpMapController_MembersInjector.injectNavigator(controller, navigator);
        FuelPumpMapController_MembersInjector.injectPumpRepository(controller, new PumpRepository());
    }

    public void inject(DriverController controller) {
        // A new driver repository on each call, over the shared API client.
        DriverController_MembersInjector.injectDriverRepository(controller, new DriverRepository(getApiService()));
        DriverController_MembersInjector.injectVehicleNavigator(controller, navigator);
        DriverController_MembersInjector.injectCardService(controller, getCardService());
    }

    /** The Performance tab of the vehicle given to ComponentFactory.createPerformanceComponent. */
    public void inject(PerformanceFragment fragment) {
        // A new repository on each call, given the API client before the fragment receives it.
        PerformanceRepository repository = PerformanceRepositoryFactory.provideInstance();
        PerformanceRepositoryMembersInjector.injectApiService(repository, getApiService());
        // Null unless create or createPerformanceComponent set an id and release has not run
        // since.
        PerformanceFragmentMembersInjector.injectVehicleId(fragment, vehicleId);
        PerformanceFragmentMembersInjector.injectRepository(fragment, repository);
        PerformanceFragmentMembersInjector.injectNavigator(fragment, navigator);
    }
}
