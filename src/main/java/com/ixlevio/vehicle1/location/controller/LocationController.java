/*
 * Shows one vehicle's live position and status. It draws a Google map with a marker and a pulsing
 * circle, a bottom sheet, status and address text, sensor rows and a passbook section. bindVehicle
 * resets the per-vehicle state, reads the cached vehicle and requests the map. A DataManagerEvent
 * success then sets the vehicle, redraws the marker and starts a handler loop that keeps a
 * location LiveData observed, and each location tick moves the marker and refreshes speed, address
 * and movement text. The callbacks share currentLatLng, circle, circleColor, markerShown and
 * vehicleLoaded, and onDestroy stops the animators, observers and bus registration.
 */
package com.ixlevio.vehicle1.location.controller;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.badge.BadgeManager;
import com.ixlevio.common.ErrorLogger;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.map.GoogleMapHelper;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.util.base.BaseController;
import com.ixlevio.util.AppConfig;
import com.ixlevio.util.DimenUtils;
import com.ixlevio.util.MapUtils;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.cards.service.CardService;
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior;
import com.ixlevio.common.widget.smoothprogressbar.SmoothProgressBar;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.network.NetworkUtils;
import com.ixlevio.vehicle1.analytics.VehicleAnalytics;
import com.ixlevio.vehicle1.helper.contract.LiveViewContract;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;
import com.ixlevio.vehicle1.event.VehicleNavigationEvent;
import com.ixlevio.vehicle1.icon.model.IconFactory;
import com.ixlevio.vehicle1.passbook.VehiclePassbookController;
import com.ixlevio.vehicle1.text.SensorListLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationController extends BaseController {

    CardView bottomSheet;
    CardView openHistory;
    ImageView imageMotion;
    CardView shortCutOpenFrag;
    private FragmentManager fragmentManager;
    private ImprovedBottomSheetBehavior bottomSheetBehavior;
    private Context context;
    private View rootView;
    /**
     * Stays -1 until bindVehicle sets it. It is the key for the location LiveData and for opening
     * history.
     */
    private long vehicleId = -1;
    private GoogleMap googleMap;
    private Unbinder unbinder;
    private Vehicle vehicle;
    /**
     * Only maximizeMap and minimizeMap change this. The zoom button and the back key read it to
     * decide which one to call.
     */
    private boolean mapMaximized;
    private ValueAnimator colorAnimator;
    private SupportMapFragment mapFragment;
    CardView cardView;
    FrameLayout frameLayout;
    TextView locationText;
    TextView movCount;
    SmoothProgressBar smoothProgressBar;
    TextView speedValue;
    TextView lastMovementText;
    TextView lastUpdateStatus;
    FloatingActionButton recenter;
    FloatingActionButton zoom;
    RelativeLayout locationLayout;
    RelativeLayout speedDistanceCard;
    FloatingActionButton pumpToggle;
    TextView prepaidCardNumber;
    ImageView prepaidImage;
    LinearLayout vehicleInputLayout;
    RelativeLayout inShortCard;
    RelativeLayout relativeLayout;
    private LiveData<Location> locationLiveData;
    TextView fuelCardNumber;
    ImageView fuelImage;
    ImageView mapToggleButton;
    /**
     * Neither margin is reassigned in this class, so each toggleBottomSheet applies margins of 0.
     */
    private int bottomSheetMargin = 0;
    private int cardMargin = 0;
    @Inject
    CardService cardService;
    @Inject
    MapUtils mapHelper;
    @Inject
    IconFactory markerIconProvider;
    @Inject
    VehicleNavigator vehicleHistoryNavigator;
    private GoogleMapHelper mapController;
    private FuelPumpMapController fuelPumpLayer;
    @Inject
    Handler handler;
    private VehiclePassbookController passbookController;
    /**
     * Reset to false by bindVehicle. The first success event after that hides the progress bar and
     * starts the refresh loop, then sets this to true so later successes do neither.
     */
    private boolean vehicleLoaded = false;
    /**
     * Start colour of the pulse. It is 0 (transparent in ARGB) until updateMovementStatus picks a
     * status colour, and createCircle and startPulseAnimation both read it.
     */
    private int circleColor = 0;
    /**
     * Set only by redrawMap once a marker is drawn. While false, a success event takes the
     * loadMapAsync path instead of drawVehicleMarker.
     */
    private boolean markerShown = false;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Each 2-second cycle set in startPulseAnimation sweeps the circle radius from 10 to 150 map
     * metres, then repeats.
     */
    private ValueAnimator radiusAnimator = ValueAnimator.ofInt(10, 150);
    private LiveViewContract activeDutyListener;
    ProgressBar progressBar;
    ImageView icon;
    @Inject
    SensorListLayout sensorInputHelper;


    /**
     * Order matters here. bindViews runs before ImprovedBottomSheetBehavior.from(bottomSheet) and
     * bindClickListeners, which read the views, and injectDependencies runs before any injected
     * field is used.
     */
    public LocationController(FragmentManager fragmentManager, View view, LiveViewContract dutyListener) {
        View.OnClickListener cardDetailClickListener = v -> EventBus.getDefault()
                .post(new VehicleNavigationEvent("open_card_detail_activity", v.getTag()));
        this.rootView = view;
        this.fragmentManager = fragmentManager;
        this.activeDutyListener = dutyListener;
        this.context = view.getContext();
        // The map fragment is found once here. loadMapAsync later asks it for the GoogleMap.
        mapFragment = (SupportMapFragment) this.fragmentManager.findFragmentById(R.id.map);
        bindViews(view);
        registerEventBus();
        injectDependencies();
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottomSheet);
        bindClickListeners();

        initPassbook();
    }

    /**
     * Attaches one observer per LiveData. A fresh LiveData for vehicleId is fetched when there is
     * none yet or removeLocationObserver cleared it. Otherwise the call only checks connectivity
     * and calls getLocationLiveData again without keeping the result.
     */
    private void observeLocation() {
        if (locationLiveData==null || !locationLiveData.hasObservers()) {
            locationLiveData = cardService.getLocationLiveData(vehicleId);
            // The view's context must be a LifecycleOwner, or this cast throws.
            locationLiveData.observe((LifecycleOwner) context, location -> {
                if (location != null) {
                    // The pulse restarts on every non-null tick using the current circleColor. The
                    // status colour chosen by updateMovementStatus below only shows from the next
                    // tick.
                    startPulseAnimation();

                    LatLng latestLatLng = location.getLatLng();
                    if(latestLatLng != null) {
                        // This compares against the previous position, because updateLocationSpeed
                        // further down replaces currentLatLng. Moving that call above this check
                        // would make the positions always equal, so the marker would never
                        // animate.
                        // With no previous position (a tick without coordinates came before),
                        // the marker moves to this one.
                        if(currentLatLng == null || currentLatLng.latitude != latestLatLng.latitude || currentLatLng.longitude != latestLatLng.longitude) {
                            float orientation = location.getOrientation();
                            updateCircleLocation(latestLatLng, orientation);
                        }
                    }

                    updateLocationSpeed(location);
                    // When getAddress returns null, the fetching-location text is shown in place
                    // of an address.
                    String latestLocation = mapHelper.getAddress(location);
                    String fetchingLocationText = context.getString(R.string.fetching_loc);
                    fetchingLocationText = latestLocation == null ? fetchingLocationText : latestLocation;
                    updateMovementStatus(
                            location.getMovementSince(),
                            location.getMovementStatus(),
                            fetchingLocationText);
                    // The update time is shown only for statuses 1 and 3; see setUpdateStatus.
                    setUpdateStatus(location.getMovementStatus(), location.getLastUpdatedAt());

                    // Sensors are copied onto the vehicle only when the list is non-empty and the
                    // cache is initialised. A tick without a loaded vehicle is logged, not
                    // applied.
                    if(location.getVehicleSensorList() != null && !location.getVehicleSensorList().isEmpty() && VehicleCache.getInstance().isInitialised()) {
                        if(vehicle != null) {
                            vehicle.setVehicleSensorList(location.getVehicleSensorList());
                            updateSensorVisibility(vehicle);
                        } else {
                            ErrorLogger.log(new IllegalStateException("no vehicle for the sensors of " + vehicleId));
                        }
                    }
                }
            });
        } else {
            NetworkUtils.checkConnectivity(rootView);
            cardService.getLocationLiveData(vehicleId);
        }
    }

    private void setupMapControls() {
        // Recenter does nothing until some update has set currentLatLng.
        if (recenter != null) {
            recenter.setOnClickListener(v -> {
                if (currentLatLng != null) {
                    mapController.moveCamera(currentLatLng);
                }
            });
        }

        // The zoom button toggles between maximized and minimized. The analytics event is sent
        // only when maximizing.
        zoom.setOnClickListener(v -> {
            if (mapMaximized) {
                minimizeMap();
            } else {
                maximizeMap();
                VehicleAnalytics.Companion.trackEvent(AnalyticsKeys.AnalyticsEvents.getMapMaximizeEvent(), "Live View");
            }
        });

        // Each press flips the pump layer's flag, shows or hides the pumps, and swaps the icon to
        // match the new state.
        pumpToggle.setOnClickListener(v -> {
            if (fuelPumpLayer != null) {
                if (fuelPumpLayer.isShowingPumps()) {
                    fuelPumpLayer.setShowingPumps(false);
                    fuelPumpLayer.hideFuelPumps();
                    AnalyticsTracker.logEvent("Hide_Fuel_Pumps");
                    pumpToggle.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pump_hide_blue));
                } else {
                    fuelPumpLayer.setShowingPumps(true);
                    fuelPumpLayer.showFuelPumps();
                    AnalyticsTracker.logEvent("Show_Fuel_Pumps");
                    pumpToggle.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pump_show_blue));
                    VehicleAnalytics.Companion.trackEvent(AnalyticsKeys.AnalyticsEvents.getShowFuelPumpsEvent(), "Live View");
                }
            }
        });
    }

    private void bindClickListeners() {
        cardView.setOnClickListener(cardClickListener);
        bottomSheet.setOnClickListener(sheetClickListener);
        shortCutOpenFrag.setOnClickListener(shortcutClickListener);
        openHistory.setOnClickListener(historyClickListener);
        setupBackKey();
    }

    /**
     * The first call requests the map, and mapReadyCallback then draws. Once googleMap is stored,
     * the map is redrawn at once.
     */
    private void loadMapAsync() {
        if (googleMap == null) {
            mapFragment.getMapAsync(mapReadyCallback);
        } else {
            redrawMap();
        }
    }

    /**
     * Logs the sheet state as it was before the toggle.
     */
    private View.OnClickListener cardClickListener =
            view -> {
                AnalyticsTracker.logWithSheetState(bottomSheetBehavior.getState(),"Location_Card_Click");
                toggleBottomSheet();
            };

    private View.OnClickListener sheetClickListener =
            view -> {
            AnalyticsTracker.logWithSheetState(bottomSheetBehavior.getState(),"Sheet_Click");

            toggleBottomSheet();
        };
    /**
     * The shortcut click only posts an event, and the shortcut is opened by whichever subscriber
     * handles "open_shortcut_for_frag".
     */
    private View.OnClickListener shortcutClickListener =
            view -> {
                VehicleAnalytics.Companion.trackEvent(AnalyticsKeys.AnalyticsEvents.getLiveViewShortcutEvent(), "Live View");
                EventBus.getDefault().post(new VehicleDetailEvent("open_shortcut_for_frag"));
    };

    /**
     * Runs when the map is ready. It builds mapController and fuelPumpLayer, which redrawMap and
     * the buttons need, so the recenter, zoom and pump listeners are attached only here and those
     * buttons do nothing before the map loads.
     */
    private OnMapReadyCallback mapReadyCallback = googleMap -> {
        this.googleMap = googleMap;
        mapController = new GoogleMapHelper(googleMap, context);
        mapHelper.setupMapToggle(mapToggleButton, mapController);
        mapHelper.setupMapToggleTracking(mapToggleButton, mapController,"Live View");
        mapController.setZoomControlsEnabled(false);

        mapController.applyMapStyle();
        mapController.setCompassEnabled(false);

        fuelPumpLayer = new FuelPumpMapController(mapController);
        redrawMap();
        setupMapControls();
    };
    /**
     * Sets the VIEW_HISTORY_TEXT badge and hides its icon, then opens history for whatever
     * vehicleId is bound now.
     */
    private CardView.OnClickListener historyClickListener = new CardView.OnClickListener() {
        @Override
        public void onClick(View view) {
            VehicleAnalytics.Companion.trackEvent(AnalyticsKeys.AnalyticsEvents.getViewHistoryEvent(), "Live View");
            AnalyticsTracker.logEvent("Veh_Passbook_History");
            BadgeManager.Companion.getInstance().setBadge("VIEW_HISTORY_TEXT", 1);
            icon.setVisibility(View.INVISIBLE);
            vehicleHistoryNavigator.openVehicleHistory(context, vehicleId);
        }
    };

    /**
     * The passbook controller is created once per LocationController. bindVehicle later loads each
     * vehicle id into it.
     */
    private void initPassbook() {
        passbookController = new VehiclePassbookController(
                rootView,
                0L,
                0L,
                "vehicle_detail_live");
    }


    private void collapseBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Needs googleMap, mapController, currentLatLng and a vehicle with a location. Clearing the
     * map first removes the previous marker and circle, so repeated calls leave one of each. The
     * circle is created at a default position and then moved to currentLatLng. startPulseAnimation
     * must come after createCircle because its listeners write to circle on every frame.
     */
    private void drawVehicleMarker() {

        googleMap.clear();

        mapController.clearMarkers();

        mapController.animateCamera(currentLatLng, null);

        Marker marker = mapController.addMarker(currentLatLng);
        mapController.setMarkerIcon(marker, markerIconProvider.getSelectedIcon().getIconRes());

        marker.setRotation(vehicle.getLocation().getOrientation());

        createCircle(GoogleMapHelper.getDefaultLatLng());

        startPulseAnimation();

        circle.setCenter(currentLatLng);

    }

    /**
     * Unlike the location observer, this skips the movement text when no address is available,
     * leaving the previous text.
     */
    private void updateVehicleViews() {

        if (vehicle != null) {

            updateSensorVisibility(vehicle);

            movCount.setText(String.valueOf(vehicle.getMovements()));

            String locationText = mapHelper.getAddress(vehicle.getLocation());

            if (locationText != null) {
                updateMovementStatus(
                        vehicle.getMovementSince(),
                        vehicle.getMovementStatus(),
                        locationText
                );
            }
        }
    }

    /**
     * The frame takes focus so its key listener gets the back key. Back on release while maximized
     * restores the map and consumes the event. Any other key returns false so normal handling
     * continues.
     */
    private void setupBackKey() {
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.requestFocus();
        frameLayout.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mapMaximized) {
                        minimizeMap();
                        return true;
                    }
                }
            }
            return false;
        });
    }


    /**
     * Hides the location layout and sheet, and asks other screens through the bus to hide
     * navigation and the action bar. minimizeMap undoes each step.
     */
    private void maximizeMap() {
        zoom.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_map_minimize));
        AnalyticsTracker.logEvent("Veh_Detail_Map_Max");
        locationLayout.setVisibility(View.GONE);
        bottomSheet.setVisibility(View.GONE);

        EventBus.getDefault().post(new VehicleDetailEvent("hide_bottom_navigation_view"));
        EventBus.getDefault().post(new VehicleDetailEvent("hide_action_bar"));

        mapMaximized = true;
    }

    private void minimizeMap() {
        AnalyticsTracker.logEvent("Veh_Detail_Map_Min");
        zoom.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_map_expand));
        locationLayout.setVisibility(View.VISIBLE);
        bottomSheet.setVisibility(View.VISIBLE);

        EventBus.getDefault().post(new VehicleDetailEvent("show_bottom_navigation_view"));
        EventBus.getDefault().post(new VehicleDetailEvent("show_action_bar"));

        mapMaximized = false;
    }

    private void injectDependencies() {
        ComponentFactory.getInstance().getAppComponent().inject(this);
    }

    /**
     * Needs mapController from mapReadyCallback. A marker is drawn, the pump layer initialised and
     * markerShown set only when the vehicle, its location and currentLatLng are all present. A
     * missing position is logged.
     */
    private void redrawMap() {
        mapController.resetMap();

        if (vehicle != null && vehicle.getLocation() != null) {
            if (currentLatLng != null) {
                drawVehicleMarker();
                fuelPumpLayer.initMap();
                markerShown = true;
            } else {
                ErrorLogger.log(new IllegalStateException("no location for " + vehicle.getVehicleNumber()));
            }
        }
    }

    /**
     * Fades the circle from circleColor to 0 every 2 seconds, forever. For example, after a
     * running status the fill fades from running_color to transparent. The previous colour
     * animator is ended before it is replaced, so it no longer writes to the circle.
     */
    private void startPulseAnimation() {
        if (colorAnimator != null && colorAnimator.isRunning()) {
            colorAnimator.end();
        }
        colorAnimator = ValueAnimator.ofObject(argbEvaluator, circleColor, 0);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setDuration(2 * 1000);
        colorAnimator.addUpdateListener(
                animator -> circle.setFillColor(
                        (int) animator.getAnimatedValue()));

        colorAnimator.start();


        // The same radius animator is reused on every call. It is ended first so it restarts from
        // 10 rather than continuing a running cycle, and its listener is replaced, not added to.
        if (radiusAnimator.isRunning())
            radiusAnimator.end();
        // Without this, each call would add another listener and the circle radius would be set
        // several times per frame.
        radiusAnimator.removeAllUpdateListeners();

        radiusAnimator.setDuration(2 * 1000);
        radiusAnimator.setRepeatCount(ValueAnimator.INFINITE);
        radiusAnimator.addUpdateListener(
                animation -> {
                    int animatedValue = ((Integer) animation.getAnimatedValue());
                    circle.setRadius(animatedValue);
                }
        );
        radiusAnimator.start();
    }

    /**
     * Removes every observer tied to this lifecycle owner. The next observeLocation then sees none
     * and fetches a LiveData for the current vehicleId.
     */
    private void removeLocationObserver(){
        if(locationLiveData!=null){
            locationLiveData.removeObservers((LifecycleOwner)context);
        }
    }

    /**
     * Clears every pending message on the handler, not just this runnable, then posts the first
     * run after the initial delay resource.
     */
    public void scheduleRefresh() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(refreshRunnable, context.getResources().getInteger(R.integer.DELAY_INIT_RECURRING_CALL_FOR_LOCATION));
    }

    /**
     * Reposts itself after the recurring delay resource on every run, so the loop goes on until
     * handler callbacks are removed.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            observeLocation();
            handler.postDelayed(
                    this,
                    context.getResources().getInteger(R.integer.INIT_RECURRING_DURATION_FOR_LOCATION));
        }
    };

    /**
     * Delivered on the main thread, because it touches views and the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVehicleInitData(DataManagerEvent event) {
        if (event.getMessage().equals("data_single_vehicle_updated_success")) {
            // A success event replaces the current vehicle with the event's object, even when the
            // vehicle came from the cache.
            vehicle = (Vehicle) event.getObject();
            if (vehicle != null) {
                updateVehicleSpeed(vehicle);
            }

            // markerShown stays false until redrawMap draws a marker, so each success redraws the
            // map until that happens. A map still on its way (bindVehicle asked for it) draws the
            // vehicle itself once it is ready.
            if (markerShown) {
                drawVehicleMarker();
            } else if (googleMap != null) {
                loadMapAsync();
            }

            // Runs on every success event, whatever happened to the map.
            updateVehicleViews();
            if (!vehicleLoaded) {
                progressBar.setVisibility(View.GONE);

                scheduleRefresh();
            }

            vehicleLoaded = true;
            activeDutyListener.onDutyChanged(vehicle.getActiveDuty());
        } else if (event.getMessage().equals("data_single_vehicle_updated_failure")) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void registerEventBus() {
        // The guard prevents registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the flags so the next success event redraws the map and starts the loop again. The
     * old observer and pending refresh are removed before vehicleId changes, so the previous
     * vehicle's ticks stop updating this screen.
     */
    public void bindVehicle(long id) {
        lastUpdateStatus.setText("");
        vehicleLoaded = false;
        markerShown = false;
        currentLatLng = null;

        vehicleId = id;

        removeLocationObserver();
        handler.removeCallbacksAndMessages(null);

        // While the cache is not initialised, only the reset above happens and nothing is loaded
        // or shown.
        if (VehicleCache.getInstance().isInitialised()) {
            progressBar.setVisibility(View.VISIBLE);

            loadVehicleData();

            collapseBottomSheet();

            loadMapAsync();

            if (passbookController != null) {
                passbookController.loadVehicle(id);
            }

            speedDistanceCard.setVisibility(View.GONE);
            inShortCard.setVisibility(View.VISIBLE);
            // The history icon follows the badge state each time a vehicle is bound.
            if(BadgeManager.Companion.getInstance().hasBadge("VIEW_HISTORY_TEXT")){
                icon.setVisibility(View.VISIBLE);
            }
            else {
                icon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Stops the passbook and takes it off the bus. resumePassbook restarts polling and registers
     * it again, guarded against double registration.
     */
    public void pausePassbook() {
        if (passbookController != null) {
            passbookController.stop();
            EventBus.getDefault().unregister(passbookController);
        }
    }

    public void cancelRefresh() {
        // Removes only refreshRunnable. scheduleRefresh and bindVehicle clear every pending
        // message instead.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    public void resumePassbook() {
        if (passbookController != null) {
            passbookController.resumePolling();
            if (!EventBus.getDefault().isRegistered(passbookController)) {
                EventBus.getDefault().register(passbookController);
            }
        }
    }


    /**
     * Used by outside callers. The sheet is collapsed again by bindVehicle and hideBottomSheet.
     */
    public void expandBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public int getBottomSheetState() {
        return bottomSheetBehavior.getState();
    }

    // Switches the sheet between expanded and collapsed.
    private void toggleBottomSheet() {

        // Dragging, settling or hidden states are left alone, but the margins below are still
        // applied. Expanding also sets a 60dp peek height for later collapses.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior.setPeekHeight(DimenUtils.dpToPx(60));
        }
        setBottomSheetMargin(bottomSheetMargin);
        setCardMargin(cardMargin);
    }

    private void setCardMargin(int margin) {
        if (cardView != null) {
            ((ViewGroup.MarginLayoutParams) cardView.getLayoutParams()).setMargins(margin, margin, margin, 0);
            cardView.requestLayout();
        }
    }

    private void setBottomSheetMargin(int margin) {
        if (bottomSheet != null) {
            ((ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams()).setMargins(margin, 0, margin, 0);
            bottomSheet.requestLayout();
        }
    }

    /**
     * getAndFetch returns the cached vehicle or null. With null, the views stay empty until a
     * success event sets the vehicle.
     */
    private void loadVehicleData() {
        vehicle = VehicleCache.getInstance().getAndFetch(String.valueOf(vehicleId));

        if (vehicle == null) {
            return;
        }
        if (vehicle.getLocation() != null) {
            updateVehicleSpeed(vehicle);

            updateVehicleViews();
        }
    }

    /**
     * Updates currentLatLng only when the vehicle has a location, so an earlier position survives
     * otherwise. A null speed is reported to Crashlytics with the vehicle number and shown as "-".
     * Otherwise the formatted speed is followed by the kmph string.
     */
    private void updateVehicleSpeed(Vehicle modal) {

        if (modal.getLocation() != null) {
            currentLatLng = modal.getLocation().getLatLng();
        }

        if (modal.getSpeed() != null) {
            String formattedSpeed = MoneyFormatter.formatDecimal(modal.getSpeed());
            speedValue.setText(String.format("%s%s", formattedSpeed, context.getString(R.string.kmph)));
        } else {
            String speedExceptionLog = String.format("%s-%s", modal.getVehicleNumber(), modal.getSpeed());
            RuntimeException setSpeedException = new RuntimeException(speedExceptionLog);
            Crashlytics.logException(setSpeedException);
            speedValue.setText("-");
        }
    }

    private void updateSensorVisibility(Vehicle modal) {
        if ((modal.getVehicleSensorList() != null)
                && (modal.getVehicleSensorList().size() > 0)) {
            vehicleInputLayout.setVisibility(View.VISIBLE);
            // The populate call passes the constant 8.
            sensorInputHelper.populate(vehicleInputLayout, modal, 8);
        } else {
            vehicleInputLayout.setVisibility(View.GONE);
        }
    }

    private void updateLocationSpeed(Location location) {
        // Overwrites currentLatLng even with a null LatLng, which makes the observer's next
        // comparison treat any position as new.
        currentLatLng = location.getLatLng();
        double speedDouble = location.getSpeed();
        String speed = MoneyFormatter.formatDecimal(speedDouble);
        speedValue.setText(String.format("%s%s", speed, context.getString(R.string.kmph)));
    }

    public void hideBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * The text is always set, but it is visible only for statuses 1 and 3. The first GONE is
     * overridden by the switch.
     */
    private void setUpdateStatus(int movementStatus, String time) {

        lastUpdateStatus.setVisibility(View.GONE);
        switch (movementStatus) {
            case 3:
            case 1:
                lastUpdateStatus.setVisibility(View.VISIBLE);
                break;
            default:
                lastUpdateStatus.setVisibility(View.GONE);
                break;

        }
        lastUpdateStatus.setText(time);
    }

    /**
     * A numeric movementSince value is parsed as a number, and the status then picks the label,
     * text colour, circle colour and motion icon. Any other value is shown as raw text in black
     * with the intermittent icon. Unknown numeric statuses get an empty label.
     */
    private void updateMovementStatus(String movementSinceDateTime, int movementStatus, String address) {
        String movementStatusText;

        int movementStatusColor = context.getResources().getColor(R.color.black);

        if (MoneyFormatter.isNumeric(movementSinceDateTime)) {
            double switchValue = Double.parseDouble(movementSinceDateTime);
            switch (movementStatus) {
                case 1:
                    movementStatusText = context.getString(R.string.halt_text);
                    movementStatusColor = context.getResources().getColor(R.color.stopped_color);
                    circleColor = context.getResources().getColor(R.color.stopped_color);

                    imageMotion.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.shape_halt));
                    break;
                case 3:
                    movementStatusText = context.getString(R.string.running_text);
                    movementStatusColor = context.getResources().getColor(R.color.running_color);
                    circleColor = context.getResources().getColor(R.color.running_color);
                    imageMotion.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.shape_moving));
                    break;
                case 2:
                    movementStatusText = context.getString(R.string.interm_text);
                    movementStatusColor = context.getResources().getColor(R.color.black);
                    circleColor = context.getResources().getColor(R.color.black);
                    imageMotion.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.shape_intermittent));
                    break;
                case 6:
                    movementStatusText = context.getString(R.string.no_data_text);
                    movementStatusColor = context.getResources().getColor(R.color.no_data_color);
                    circleColor = context.getResources().getColor(R.color.no_data_color);
                    imageMotion.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.shape_no_data));
                    break;
                case 5:
                    movementStatusText = context.getString(R.string.no_network_text);
                    movementStatusColor = context.getResources().getColor(R.color.no_network_color);
                    circleColor = context.getResources().getColor(R.color.no_network_color);
                    imageMotion.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.shape_no_signal));
                    break;
                default:
                    movementStatusText = "";
                    circleColor = context.getResources().getColor(R.color.black);
                    movementStatusColor = context.getResources().getColor(R.color.black);
                    imageMotion.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.shape_intermittent));
                    break;
            }
            // When the formatted time is not empty, the label becomes "label since-text time
            // from-text". For example, status 3 yields the running text, the since text, the
            // elapsed time and the from text, joined by spaces.
            String time = AppConfig.formatElapsedTime(switchValue, context);
            if (!time.isEmpty()) {
                movementStatusText = String.format(
                        "%s %s %s %s",
                        movementStatusText,
                        context.getString(R.string.since_text),
                        time,
                        context.getString(R.string.from));
            }
        } else {
            movementStatusText = movementSinceDateTime;
            circleColor = context.getResources().getColor(R.color.black);
            movementStatusColor = context.getResources().getColor(R.color.black);
            imageMotion.setBackground(ContextCompat.getDrawable(rootView.getContext(), R.drawable.shape_intermittent));
        }

        // The address is written whether or not the movement value was numeric.
        locationText.setText(address);
        lastMovementText.setText(movementStatusText);
        lastMovementText.setTextColor(movementStatusColor);
    }


    /**
     * mapController moves the marker and the pulse circle together to the new position and
     * orientation.
     */
    private void updateCircleLocation(LatLng latLng, float orientation) {
        mapController.animateMarker(latLng, orientation, circle);
    }

    protected void bindViews(View rootView) {
        // The Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onDestroy() {
        // The animators are ended first so no frame writes to the circle after the screen is torn
        // down.
        if (radiusAnimator != null) radiusAnimator.end();
        if (colorAnimator != null) colorAnimator.end();
        EventBus.getDefault().unregister(this);

        if (passbookController != null) {
            passbookController.onDestroy();
        }

        activeDutyListener = null;
        fragmentManager = null;
        if (fuelPumpLayer != null) {
            fuelPumpLayer.onDestroy();
        }
        // Observers are removed and views unbound last, after the bus and passbook are shut down.
        removeLocationObserver();
        unbinder.unbind();
    }

    /**
     * Null until createCircle runs. Each drawVehicleMarker replaces it after googleMap.clear has
     * removed the old circle.
     */
    private Circle circle;

    /**
     * Written by updateVehicleSpeed and updateLocationSpeed and cleared by bindVehicle. The
     * observer compares new ticks against it, and recenter uses it.
     */
    private LatLng currentLatLng;

    /**
     * The 5-metre start radius lasts only until radiusAnimator sets 10 to 150 on its first frame.
     */
    private void createCircle(LatLng latLng) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        circleOptions.radius(5.0);
        circleOptions.strokeWidth(0);
        circleOptions.fillColor(circleColor);
        circle = googleMap.addCircle(circleOptions);
    }
}
