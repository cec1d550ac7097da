/*
 * Hosts a vehicle's live view screen: it builds a popup overflow menu of vehicle actions, carries
 * out the action for whichever item is tapped, and drives three helpers (location, duty and
 * driver) through the fragment lifecycle. Injection in onCreateView happens before the menu is
 * built, and setupController creates the helpers. onResume and onPause register and unregister the
 * helpers and this fragment with event buses in matching order. The vehicleId field is set only by
 * onVehicleChanged, which rebinds the helpers and rebuilds the menu when the vehicle differs.
 * BadgeManager state decides which menu items are marked visible and which toolbar icon is shown,
 * and choosing an item updates that item's badge.
 */
package com.ixlevio.vehicle1.liveview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixlevio.common.base.RefreshableFragment;
import com.ixlevio.common.customviews.powermenu.AnimationStyle;
import com.ixlevio.common.customviews.powermenu.CustomPowerMenu;
import com.ixlevio.common.customviews.powermenu.OnItemSelectedListener;
import com.ixlevio.inapp.notification.InAppNotifManager;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.events.bus.BusEvent;
import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.core.analytics.AnalyticsKeys.AnalyticsEvents;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.util.DeviceUtils;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.badge.BadgeManager;
import com.ixlevio.overflowmenu.PowerMenuAdapter;
import com.ixlevio.overflowmenu.PowerMenuItem;
import com.ixlevio.vehicle1.duty.model.Company;
import com.ixlevio.vehicle1.helper.DutyHelper;
import com.ixlevio.vehicle1.helper.LiveViewPresenter;
import com.ixlevio.vehicle1.helper.contract.LiveViewContract;
import com.ixlevio.vehicle1.location.controller.DriverController;
import com.ixlevio.vehicle1.location.controller.LocationController;
import com.ixlevio.vehicle1.sharelocation.ShareLocationDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Acts as the LiveViewContract that LocationController and DutyHelper receive in setupController,
 * so duty and vehicle changes reach this fragment through onDutyChanged and onVehicleChanged.
 */
public class LiveViewFragment extends RefreshableFragment implements LiveViewContract {

    @Inject
    LiveViewPresenter presenter;
    /**
     * Set by the inject call in onCreateView; every menu action that opens another screen or the
     * dialer goes through it.
     */
    @Inject
    VehicleNavigator navigator;
    /**
     * Created in setupController; onResume, onPause, onDestroyView and startLocationTracking use
     * it without a null check, so they assume setupController has already run.
     */
    private LocationController locationController;
    private DutyHelper dutyHelper;
    private CustomPowerMenu powerMenu;
    /**
     * Items are kept as fields so the listener can hide each one after it is picked and
     * updateEndDutyItem can insert the duty and settings items later.
     */
    private PowerMenuItem navigateItem;
    private PowerMenuItem etaItem;
    private PowerMenuItem historyItem;
    private PowerMenuItem endDutyItem;
    private PowerMenuItem shareLocationItem;
    private PowerMenuItem findNearestItem;
    private PowerMenuItem settingsItem;
    private DriverController driverController;
    /**
     * Stays 0 until onVehicleChanged runs; it is passed to the helpers, the cache lookups and the
     * navigator calls.
     */
    private long vehicleId;
    /**
     * Assigned in onCreateOptionsMenu, so it is null until the options menu has been created.
     */
    private MenuItem overflowMenuItem;


    /**
     * Branches on the item's key, compared ignoring case; each branch updates that key's badge,
     * marks the item invisible, performs the action and picks an analytics event name. An
     * unmatched key leaves eventName null, and that null is still passed to logEvent.
     */
    private OnItemSelectedListener<PowerMenuItem> powerMenuListener = new OnItemSelectedListener<PowerMenuItem>() {
        @Override
        public void onItemSelected(int position, PowerMenuItem item) {
            powerMenu.dismiss();
            String eventName = null;
            if (item.getKey().equalsIgnoreCase("VEHICLE_OVERFLOW_NAVIGATE")) {
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_NAVIGATE", 0);
                navigateItem.setVisible(false);
                AnalyticsTracker.track("Veh_Navigate");
                // Assumes the cache has an entry for vehicleId; the navigator routes to that
                // entry's location.
                Vehicle vehicleData = VehicleCache.getInstance().getItemFromId(vehicleId);
                navigator.navigateTo(getActivity(), vehicleData.getLocation());
                eventName = AnalyticsEvents.navigate();
            } else if (item.getKey().equalsIgnoreCase("VEHICLE_OVERFLOW_ETA")) {
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_ETA", 0);
                etaItem.setVisible(false);
                AnalyticsTracker.track("Veh_ETA");
                navigator.openPlacePicker(getActivity());
                eventName = AnalyticsEvents.eta();
            } else if (item.getKey().equalsIgnoreCase("VEHICLE_OVERFLOW_HISTORY")) {
                // Only history sets its badge to 2 rather than 0 and also swaps the toolbar icon
                // to the plain drawable; overflowMenuItem must already be set by
                // onCreateOptionsMenu here.
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_HISTORY", 2);
                historyItem.setVisible(false);
                overflowMenuItem.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_three_dot));
                AnalyticsTracker.track("Veh_History");
                navigator.openVehicleHistory(getActivity(), vehicleId);
                eventName = AnalyticsEvents.history();
            } else if (item.getKey().equalsIgnoreCase("VEHICLE_OVERFLOW_END_DUTY")) {
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_END_DUTY", 0);
                endDutyItem.setVisible(false);
                Vehicle vehicleData = VehicleCache.getInstance().getItemFromId(vehicleId);
                // A null duty id is the test for no active duty, so the same item starts a duty in
                // that case and ends the current one otherwise; updateEndDutyItem titles the item
                // with the same test.
                if (vehicleData.getActiveDuty().getId() == null) {
                    dutyHelper.startDuty();
                    eventName = AnalyticsEvents.assignDuty();
                } else {
                    dutyHelper.endDuty();
                    eventName = AnalyticsEvents.endDuty();
                }
            } else if (item.getKey().equalsIgnoreCase("VEHICLE_OVERFLOW_SHARE_LOCATION")) {
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_SHARE_LOCATION", 0);
                shareLocationItem.setVisible(false);
                DialogFragment dialogFragment = ShareLocationDialog.newInstance(vehicleId);
                dialogFragment.show(getFragmentManager(), "share_location_dialog_tag");
                AnalyticsTracker.track("Veh_Share_Location");
                eventName = AnalyticsEvents.shareLocation();
            } else if (item.getKey().equalsIgnoreCase("VEHICLE_OVERFLOW_FIND_NEAREST")) {
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_FIND_NEAREST", 0);
                findNearestItem.setVisible(false);
                navigator.findNearest(getActivity(), vehicleId);
                eventName = AnalyticsEvents.findNearest();
            } else if (item.getKey().equalsIgnoreCase("VEHICLE_OVERFLOW_SETTINGS")) {
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_SETTINGS", 0);
                settingsItem.setVisible(false);
                navigator.openSettings(getActivity(), vehicleId);
                AnalyticsTracker.track("Veh_Settings");
                eventName = AnalyticsEvents.settings();
            }
            // Runs after whichever branch matched, once per selection.
            Analytics.instance.logEvent("Live View", eventName);
        }
    };

    /**
     * Rebinds every helper to the current vehicleId; only locationController is null-checked, so
     * dutyHelper and driverController must already exist.
     */
    private void refreshControllers() {
        if (locationController != null) {
            locationController.bindVehicle(vehicleId);
        }
        dutyHelper.bindVehicle(vehicleId);
        driverController.bindVehicle(vehicleId);
    }

    /**
     * Each call creates new items and a new popup, replacing the earlier ones, so any duty or
     * settings item that updateEndDutyItem inserted into the old popup is absent until it runs
     * again.
     */
    private void setupPowerMenu() {
        Drawable circle = getResources().getDrawable(R.drawable.circle_red_white_border);
        navigateItem = new PowerMenuItem(circle, getString(R.string.navigate_menu_title), "VEHICLE_OVERFLOW_NAVIGATE");
        Drawable etaDrawable = getResources().getDrawable(R.drawable.circle_red_white_border);
        etaItem = new PowerMenuItem(etaDrawable, getString(R.string.eta_menu_title), "VEHICLE_OVERFLOW_ETA");

        circle = getResources().getDrawable(R.drawable.circle_red_white_border);
        historyItem = new PowerMenuItem(circle, getString(R.string.history_menu_title), "VEHICLE_OVERFLOW_HISTORY");

        circle = getResources().getDrawable(R.drawable.circle_red_white_border);
        shareLocationItem = new PowerMenuItem(circle, getString(R.string.share_location_menu_title),
                "VEHICLE_OVERFLOW_SHARE_LOCATION");

        Drawable findNearestDrawable = getResources().getDrawable(R.drawable.circle_red_white_border);
        findNearestItem = new PowerMenuItem(findNearestDrawable, getString(R.string.small_find_nearest_vehicle),
                "VEHICLE_OVERFLOW_FIND_NEAREST");

        Drawable settingsDrawable = getResources().getDrawable(R.drawable.circle_red_white_border);
        settingsItem = new PowerMenuItem(settingsDrawable, getString(R.string.settings),
                "VEHICLE_OVERFLOW_SETTINGS");

        Drawable dutyDrawable = getResources().getDrawable(R.drawable.circle_red_white_border);
        // The title starts empty; updateEndDutyItem fills in the assign or end text once the duty
        // is known.
        endDutyItem = new PowerMenuItem(dutyDrawable, "", "VEHICLE_OVERFLOW_END_DUTY");


        // Each item is marked visible only when BadgeManager reports a badge for its key, and
        // marked invisible otherwise.
        if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_ETA"))
            etaItem.setVisible(true);
        else
            etaItem.setVisible(false);

        if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_FIND_NEAREST"))
            findNearestItem.setVisible(true);
        else
            findNearestItem.setVisible(false);

        if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_HISTORY"))
            historyItem.setVisible(true);
        else
            historyItem.setVisible(false);

        if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_NAVIGATE"))
            navigateItem.setVisible(true);
        else
            navigateItem.setVisible(false);

        if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_SHARE_LOCATION"))
            shareLocationItem.setVisible(true);
        else
            shareLocationItem.setVisible(false);

        if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_SETTINGS"))
            settingsItem.setVisible(true);
        else
            settingsItem.setVisible(false);

        if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_END_DUTY"))
            endDutyItem.setVisible(true);
        else
            endDutyItem.setVisible(false);

        // The builder receives five items; endDutyItem and settingsItem are inserted later by
        // updateEndDutyItem. The cast applies before the division, so a 1080 or 1081 pixel screen
        // both give a width of 540.
        CustomPowerMenu.Builder builder = new CustomPowerMenu.Builder<>(getActivity(), new PowerMenuAdapter())
                .addItem(navigateItem)
                .addItem(etaItem)
                .addItem(historyItem)
                .addItem(shareLocationItem)
                .addItem(findNearestItem)
                .setShowable(false)
                .setMenuWidth((int) DeviceUtils.getScreenWidth(getActivity()) / 2)
                .setOnItemSelectedListener(powerMenuListener)
                .setPopupAnimation(AnimationStyle.SHOWUP_TOP_RIGHT)
                .setCornerRadius(10)
                .setElevation(10);

        powerMenu = builder.build();

        powerMenu.addItem(shareLocationItem);
    }

    /**
     * Hides the location bottom sheet; requires setupController to have run.
     */
    public void startLocationTracking() {
        locationController.hideBottomSheet();
    }

    /**
     * Reports STATE_COLLAPSED before the controller exists, and the controller's bottom sheet
     * state after.
     */
    public int getLocationStatus() {
        if (locationController == null) {
            return BottomSheetBehavior.STATE_COLLAPSED;
        } else {
            return locationController.getBottomSheetState();
        }
    }

    public void stopLocationTracking() {
        if (locationController != null) {
            locationController.expandBottomSheet();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_location, menu);
        // Only the first inflated item is styled; it gets the bulleted icon only when both the
        // overflow-icon and history badges are present.
        MenuItem item = menu.getItem(0);
        if (item != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_ICON") &&
                    BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_HISTORY")) {
                // setIcon returns the same MenuItem, so the field keeps a reference to the toolbar
                // item for later icon changes.
                overflowMenuItem = item.setIcon(R.drawable.ic_three_dot_d_bullet);
            } else {
                overflowMenuItem = item.setIcon(R.drawable.ic_three_dot);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come before the menu is built, because the item listener uses
        // navigator; setHasOptionsMenu is what makes onCreateOptionsMenu run.
        ComponentFactory.getInstance().getComponent().getFragmentComponent().inject(this);
        setHasOptionsMenu(true);
        setupPowerMenu();
        return setupUI(inflater, container, R.layout.fragment_vehicle_location);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the component obtained in onCreateView, then shuts down the helpers; the
        // location refresh is cancelled before its controller is destroyed.
        ComponentFactory.getInstance().getComponent().release();
        dutyHelper.onDestroy();
        locationController.cancelRefresh();
        locationController.onDestroy();
        driverController.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_three_dots_vehicle) {
            // Anchors the popup to the toolbar action's view. When the overflow-icon badge is set
            // and the history badge is not, the icon badge becomes 2 and the icon goes plain; with
            // both badges set, the bulleted icon stays.
            powerMenu.showAsDropDown(getActivity().findViewById(R.id.action_three_dots_vehicle));
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_ICON")) {
                if (!BadgeManager.Companion.getInstance().hasBadge("VEHICLE_OVERFLOW_HISTORY")) {
                    BadgeManager.Companion.getInstance().setBadge("VEHICLE_OVERFLOW_ICON", 2);
                    if (overflowMenuItem != null) {
                        overflowMenuItem.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_three_dot));
                    }
                }
            }
            AnalyticsHelper.trackScreen("Live View");
        }
        // Returns true for every item id, so the selection is reported as handled even for ids
        // other than the overflow action.
        return true;
    }

    @Override
    public void onPause() {
        // Reverses onResume in the same order, so the location controller and this fragment
        // receive bus events only while the fragment is resumed.
        super.onPause();
        locationController.pausePassbook();
        locationController.unregisterEventBus();
        dutyHelper.pause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        locationController.resumePassbook();
        locationController.registerEventBus();
        dutyHelper.resume();
        // EventBus delivers BusEvents to openPage only after this call, and registration needs a
        // @Subscribe method, which openPage provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Shows the in-app notification in its container when the manager allows it; otherwise a
        // finished one may be dismissed.
        if (InAppNotifManager.shouldShow(4)) {
            showInAppNotif(R.id.inAppNotifContainer, "Live View");
        } else {
            dismissInAppIfFinished();
        }
    }

    /**
     * Runs on the main thread; the message picks the action and fixes the payload type: a Boolean
     * for the driver picker, which also receives the driver controller's listener, and a String
     * for the dialer. Any other message does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPage(BusEvent event) {
        if (event.getMessage().equals("open_select_driver_page")) {
            navigator.openSelectDriver(getActivity(), ((Boolean) event.getObject()).booleanValue(), driverController.driverListener);
        } else if (event.getMessage().equals("open_dialer_from_fragment")) {
            navigator.openDialer(getActivity(), (String) event.getObject());
        }
    }

    @Override
    protected void setupController(View view) {
        super.setupController(view);

        // Each helper is built from the inflated view; LocationController also gets the child
        // fragment manager.
        locationController = new LocationController(getChildFragmentManager(), view, this);
        dutyHelper = new DutyHelper(getActivity(), this);
        driverController = new DriverController(view);
    }

    public static Fragment newInstance(long vehicleId, Intent intent) {
        Fragment fragment = new LiveViewFragment();
        Bundle args = new Bundle();
        // The id goes into the arguments under "vehicle_id"; the vehicleId field is set separately
        // by onVehicleChanged.
        args.putLong("vehicle_id", vehicleId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title is the assign-duty string when the company has no id, and otherwise the end-duty
     * string with the company name in brackets, so "End Duty" and "North" give "End Duty(North)".
     * The contains checks keep the duty and settings items from being added twice.
     */
    private void updateEndDutyItem(Company company) {
        if (company.getId() == null && endDutyItem != null) {
            endDutyItem.setTitle(getString(R.string.assign_duty));
        } else {
            endDutyItem.setTitle(getString(R.string.end_duty) + "(" + company.getName() + ")");
        }
        if (powerMenu != null && endDutyItem != null && !powerMenu.getItems().contains(endDutyItem)) {
            // Index 3 puts the duty item after navigate, ETA and history, the first three items
            // given to the builder.
            powerMenu.insertItem(3, endDutyItem);
        }
        // Settings is appended only for vehicles whose cache entry uses immobilization; inserting
        // at size() places it last.
        if (VehicleCache.getInstance().getItemFromId(vehicleId).isUsesImmobilization()) {
            if (powerMenu != null && settingsItem != null && !powerMenu.getItems().contains(settingsItem)) {
                powerMenu.insertItem(powerMenu.getItems().size(), settingsItem);
            }
        }
    }

    @Override
    public void onDutyChanged(Company company) {
        updateEndDutyItem(company);
    }

    @Override
    public void onVehicleChanged(long vehicleId, boolean isSameVehicle) {
        this.vehicleId = vehicleId;
        if (!isSameVehicle) {
            refreshControllers();
        setupPowerMenu();
        }
    }

    @Override
    public String getScreenName() {
        return "Vehicle_Item_Live_View";
    }

    @Override
    public void initSearch(SearchView searchView) {
    }

    @Override
    public String getToolbarTitle() {
        return "Live View";
    }

    @Override
    public void onMenuItemActionCollapse() {

    }

    @Override
    public void onMenuItemActionExpand() {

    }
}
