/*
 * Shows the detail screens of one vehicle in a pager that cannot be swiped, with a bottom
 * navigation bar to pick the tab and a toolbar title that opens a vehicle search dropdown. The
 * current screen name, the vehicle id and a cache of created fragments live in VehicleViewModel.
 * The activity reads the starting screen from saved state, the intent or a deep link.
 * onContentViewReady then binds views, builds the pager and selects the matching tab. The tab
 * listener records analytics, updates badges and shows either the tab's page or an expired or
 * no-GPS page. EventBus messages, received between onStart and onStop, let fragments toggle the
 * bars and ask for document, report, camera and card screens.
 */
package com.ixlevio.vehicle1.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.freedomcorp.R;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceAutocomplete;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.badge.BadgeManager;
import com.ixlevio.common.base.BaseActivity;
import com.ixlevio.common.base.BaseFragment2;
import com.ixlevio.common.base.RefreshableFragment;
import com.ixlevio.common.manager.data.ConfigDataManager;
import com.ixlevio.common.widget.InstantAutoComplete;
import com.ixlevio.common.widget.NonSwipeableViewPager;
import com.ixlevio.common.ErrorLogger;
import com.ixlevio.core.analytics.AnalyticsKeys.AnalyticsEvents;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.events.RateUsEvent;
import com.ixlevio.core.events.ScreenNameEvent;
import com.ixlevio.common.fragment.FragmentRegistry;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.util.AppConfig;
import com.ixlevio.util.KeyboardUtils;
import com.ixlevio.deeplink.DeepLinkEvent;
import com.ixlevio.deeplink.DeepLinkHandler;
import com.ixlevio.document.model.Document;
import com.ixlevio.documents.events.DocumentEvent;
import com.ixlevio.home.SearchableScreen;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.reporting.router.PassbookRouter;
import com.ixlevio.reports.adapter.SuggestionsAdapter;
import com.ixlevio.reports.model.ReportCardData;
import com.ixlevio.vehicle1.dashboard.VehicleViewModel;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;
import com.ixlevio.vehicle1.event.VehicleNavigationEvent;
import com.ixlevio.vehicle1.eta.model.LocoPlace;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;
import com.ixlevio.vehicle1.performance.PerformanceFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnActionExpandListener so that expanding or collapsing the search action of the
 * Documents options menu can hide or restore the bottom bar.
 */
public class VehicleDetailActivity extends BaseActivity implements MenuItem.OnActionExpandListener {


    /**
     * Set by bindViews from onContentViewReady and used by onDestroy, so it is non-null only after
     * the content view has been bound.
     */
    private Unbinder unbinder;

    /**
     * Paging is turned off in onContentViewReady, so pages change only through the setCurrentItem
     * call in switchFragment.
     */
    @BindView(R.id.view_pager)
    NonSwipeableViewPager viewPager;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @BindView(R.id.app_bar_layout)
    View appBarLayout;

    @BindView(R.id.spinner_toolbar)
    ConstraintLayout spinnerToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.spinner_arrow)
    ImageView spinnerArrow;
    /**
     * Whether this container is visible is the open or closed state of the vehicle search, as read
     * by isSpinnerVisible, the toolbar click and back handling.
     */
    @BindView(R.id.search_layout_container)
    LinearLayout spinnerLayout;
    /**
     * Its suggestions adapter is replaced each time setupSearchSuggestions runs, for example after
     * openVehicle.
     */
    @BindView(R.id.et_search)
    InstantAutoComplete vehicleSearch;

    /**
     * One event instance is reused for every search pick, and its screen name is overwritten just
     * before each post.
     */
    private ScreenNameEvent searchEventHolder;

    @Inject
    VehicleNavigator navigator;

    @Inject
    PassbookRouter passbookRouter;

    /**
     * Obtained through ViewModelProviders in onCreate, so it outlives a configuration-change
     * recreation while the fields of this activity do not.
     */
    VehicleViewModel vehicleViewModel;
    /**
     * Built on the main thread in field initialisation, and used to post the delayed stop of live
     * tracking after a passbook deep link.
     */
    Handler handler = new Handler();

    /**
     * Stays false until the first tab selection, so that selection does not report time spent;
     * every later selection first closes the previous tab's timing with trackTimeSpent.
     */
    private boolean bottomNavSelected;
    /**
     * These five items are looked up again in updateMenuIcons and applyMenuIcons, and each is null
     * when removeDisabledMenuItems has taken its tab out of the menu.
     */
    private MenuItem documentsItem;
    private MenuItem reportsItem;
    private MenuItem reminderItem;
    private MenuItem performanceItem;
    private MenuItem locationItem;
    /**
     * Read from the DECODED_LINK extra; it suppresses the per-tab trackEvent for the next
     * selection only, because the listener sets it back to false at its end.
     */
    private boolean fromInApp;
    /**
     * Stays 0 until an intent, a saved state, a deep link or a search pick sets it;
     * getVehicleTitle stores -1 here when the intent has no vehicle_id.
     */
    private long vehicleId = 0L;

    /**
     * Overwrites vehicleId from the intent as a side effect, even on the deep-link path where
     * handleIntent leaves it alone. The title is empty when the extra is missing (read as -1) or
     * when VehicleCache has no vehicle for that id; otherwise it is the view model's vehicle
     * number. Example: an intent without vehicle_id leaves vehicleId at -1 and gives the title "".
     */
    private String getVehicleTitle() {
        if (getIntent() != null) {
            vehicleId = getIntent().getLongExtra("vehicle_id", -1L);
            if (vehicleId == -1L || VehicleCache.getInstance().getItemFromId(vehicleId) == null) {
                return "";
            } else {
                return vehicleViewModel.getVehicleNumber();
            }
        }
        return "";
    }

    private void hideBottomNavigation() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    /**
     * Hides the arrow and the dropdown container and closes the keyboard; the typed text stays
     * until showSearchBar clears it.
     */
    private void hideSearchBar() {
        spinnerArrow.setVisibility(View.GONE);
        spinnerLayout.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(vehicleSearch, this);
    }

    /**
     * Removes each tab whose permission flag is false. With no permissions config, no tab is
     * removed. The size check still runs in both cases. Example: when only the location permission
     * is granted, one item remains and the whole bar is hidden.
     */
    private void removeDisabledMenuItems() {
        PermissionsConfig permissions = ConfigDataManager.getInstance().getPermissionsConfig();
        if (ConfigDataManager.getInstance().getPermissionsConfig() != null) {
            if (!permissions.getVehDocRead()) {
                bottomNavigationView.getMenu().removeItem(R.id.documents);
            }

            if (!permissions.getVehLoc()) {
                bottomNavigationView.getMenu().removeItem(R.id.location);
            }

            if (!permissions.getVehPerf()) {
                bottomNavigationView.getMenu().removeItem(R.id.performance);
            }

            if (!permissions.getVehRep()) {
                bottomNavigationView.getMenu().removeItem(R.id.reports);
            }

            if (!permissions.getVehRemRead()) {
                bottomNavigationView.getMenu().removeItem(R.id.reminder);
            }
        }
        if (bottomNavigationView.getMenu().size() <= 1) {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the open search container closes it.
     */
    private void setSpinnerClickListener() {
        spinnerLayout.setOnClickListener(view -> {
            hideSearchBar();
        });
    }

    private boolean isSpinnerVisible() {
        return spinnerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Resets every item still in the menu to its plain icon, or to its bullet icon when
     * BadgeManager reports a badge for it; the location icon is always the plain one. The
     * navigation listener calls this before it sets the selected tab's filled icon, so the
     * previously selected tab loses its filled form. Clearing the tint list lets the drawables
     * keep their own colours.
     */
    private void updateMenuIcons() {

        Menu menu = bottomNavigationView.getMenu();
        bottomNavigationView.setItemIconTintList(null);
        documentsItem = menu.findItem(R.id.documents);
        reportsItem = menu.findItem(R.id.reports);
        reminderItem = menu.findItem(R.id.reminder);
        performanceItem = menu.findItem(R.id.performance);
        locationItem = menu.findItem(R.id.location);
        if (documentsItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_DOCUMENT_ICON")) {
                documentsItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_documents_black_d_bullet));
            } else {
                documentsItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_document_black));
            }
        }
        if (reportsItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_REPORT_ICON")) {
                reportsItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_reports_black_d_bullet));
            } else {
                reportsItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_report_black));
            }
        }
        if (performanceItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_PERFORMANCE_ICON")) {
                performanceItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_performance_black_d_bullet));
            } else {
                performanceItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_performance_black));
            }
        }
        if (reminderItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_REMINDER_ICON")) {
                reminderItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_reminder_black_d_bullet));
            } else {
                reminderItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_reminder_black));
            }
        }
        if (locationItem != null) {
            locationItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.lic_ocation_inline_black));
        }
    }

    /**
     * Runs on each visibility event from the view model, tied to this activity's lifecycle; null
     * values are ignored. On true, outside Reminder and Documents, a missing vehicle finishes the
     * activity, an expired one shows the expired page and one without GPS shows the no-GPS page,
     * while a valid vehicle with GPS keeps its page. On false, the selected tab's page is shown
     * again.
     */
    private void observeFragmentChange() {
        vehicleViewModel.getVisibilityEvents().observe(this, (show) -> {
            if (show != null) {
                if (show && !"Reminder".equalsIgnoreCase(vehicleViewModel.getCurrentFragment()) && !"Documents".equalsIgnoreCase(vehicleViewModel.getCurrentFragment())) {
                    Vehicle vehicle = vehicleViewModel.getVehicle();
                    if (vehicle == null) {
                        finish();
                    } else if (vehicle.isExpired()) {
                        showFragment("expired_fragment");
                    } else if (!vehicle.isGpsInstalled()) {
                        showFragment("no_gps_fragment");
                    }
                } else {
                    showFragment(vehicleViewModel.getSelectedFragment());
                }
            }
        });
    }

    /**
     * Used once at setup: only items with a badge get their bullet icon, so the other items keep
     * the icons from the menu resource. Location gets the filled live-view icon. It runs before
     * removeDisabledMenuItems, so it sees the full menu.
     */
    private void applyMenuIcons() {
        Menu menu = bottomNavigationView.getMenu();
        bottomNavigationView.setItemIconTintList(null);
        documentsItem = menu.findItem(R.id.documents);
        reportsItem = menu.findItem(R.id.reports);
        reminderItem = menu.findItem(R.id.reminder);
        performanceItem = menu.findItem(R.id.performance);
        locationItem = menu.findItem(R.id.location);
        if (reportsItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_REPORT_ICON")) {
                reportsItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_reports_black_d_bullet));

            }
        }
        if (documentsItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_DOCUMENT_ICON")) {
                documentsItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_documents_black_d_bullet));
            }
        }

        if (reminderItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_REMINDER_ICON")) {
                reminderItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_reminder_black_d_bullet));
            }
        }
        if (performanceItem != null) {
            if (BadgeManager.Companion.getInstance().hasBadge("VEHICLE_PERFORMANCE_ICON")) {
                performanceItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_performance_black_d_bullet));
            }
        }
        if (locationItem != null) {
            locationItem.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_live_view_filled));
        }
    }

    /**
     * A fresh adapter is set on each call, so suggestions are rebuilt whenever this runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupSearchSuggestions() {
        SuggestionsAdapter vehicleSuggestionsAdapter = new SuggestionsAdapter(getBaseContext(), true);
        vehicleSearch.setAdapter(vehicleSuggestionsAdapter);
        setupSearchItemClick(vehicleSuggestionsAdapter);
    }

    /**
     * Blanks the standard toolbar title so only the custom title view shows the vehicle number.
     */
    private void showSpinnerToolbar() {
        toolbar.setTitle("");
        spinnerToolbar.setVisibility(View.VISIBLE);
        toolbarTitle.setText(vehicleViewModel.getVehicleNumber());
    }

    /**
     * A tap on the title toggles the search bar, and the analytics event is sent only when the bar
     * opens.
     */
    private void setToolbarClickListener() {
        View.OnClickListener listener = view -> {
            if (isSpinnerVisible()) {
                hideSearchBar();
            } else {
                showSearchBar();
                vehicleViewModel.trackEvent(AnalyticsEvents.getVehicleSearchClicked());
            }
        };

        spinnerToolbar.setOnClickListener(listener);
    }

    private void showBottomNavigation() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any earlier query, focuses the field, opens the dropdown at once and raises the
     * keyboard.
     */
    private void showSearchBar() {
        spinnerArrow.setVisibility(View.VISIBLE);
        spinnerLayout.setVisibility(View.VISIBLE);
        vehicleSearch.setCursorVisible(true);
        vehicleSearch.setText("");
        vehicleSearch.setCursorVisible(true);
        vehicleSearch.requestFocus();
        vehicleSearch.showDropDown();
        KeyboardUtils.showKeyboard(vehicleSearch, this);
    }

    /**
     * For each tab the steps run in this order: close timing of the previous tab, onTabSelected,
     * analytics unless fromInApp, selected and screen names, icon reset, the selected tab's filled
     * icon and badge key, and then the page. Performance, Reports and Live View pick the page from
     * the vehicle: expired gives the expired page, GPS installed gives the tab page, and anything
     * else, a null vehicle included, gives the no-GPS page. Documents and Reminder always show
     * their own page. Returning true lets the view mark the item selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        if (bottomNavSelected) {
            vehicleViewModel.trackTimeSpent();
        } else {
            bottomNavSelected = true;
        }
        vehicleViewModel.onTabSelected(item.getItemId());
        switch (item.getItemId()) {
            case R.id.performance:
                if (!fromInApp) {
                    vehicleViewModel.trackEvent(AnalyticsEvents.getVehiclePerformanceTab());
                }
                vehicleViewModel.setSelectedFragment("Performance");
                vehicleViewModel.setScreenName("Performance");
                updateMenuIcons();
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_PERFORMANCE_ICON", 0);
                // updateMenuIcons has just looked this item up again; a tab can be selected only
                // while its item is in the menu.
                performanceItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_performance_lining_filled));
                Vehicle vehicle = vehicleViewModel.getVehicle();

                // Example: a vehicle with isExpired true gets the expired page even when GPS is
                // installed, because that check comes first.
                if (vehicle != null && vehicle.isExpired()) {
                    showFragment("expired_fragment");
                } else if (vehicle != null && vehicle.isGpsInstalled()) {
                    AnalyticsTracker.logEvent("Veh_Performance_Tab_Selected");
                    showFragment("Performance");
                } else {
                    showFragment("no_gps_fragment");
                }
                // Looked up only in the map of created fragments. Dismissal runs even when the
                // expired or no-GPS page was shown, but only if a PerformanceFragment exists
                // already.
                Object fragment = vehicleViewModel.getFragmentMap().get("Performance");
                if (fragment instanceof PerformanceFragment) {
                    ((PerformanceFragment) fragment).dismissInAppIfFinished();
                }

                break;
            case R.id.reports:
                if (!fromInApp) {
                    vehicleViewModel.trackEvent(AnalyticsEvents.getVehicleReportsTab());
                }
                vehicleViewModel.setSelectedFragment("Reports");
                vehicleViewModel.setScreenName("Reports");
                updateMenuIcons();
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_REPORT_ICON", 0);
                reportsItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_reports_lining_filled));
                vehicle = vehicleViewModel.getVehicle();

                if (vehicle != null && vehicle.isExpired()) {
                    showFragment("expired_fragment");
                } else if (vehicle != null && vehicle.isGpsInstalled()) {
                    AnalyticsTracker.logEvent("Veh_Report_Tab_Selected");
                    showFragment("Reports");
                    // For Reports the in-app dismissal happens only on the real Reports page, and
                    // not for the expired or no-GPS pages.
                    dismissFragmentInApp(vehicleViewModel.getFragmentMap().get("Reports"));
                } else {
                    showFragment("no_gps_fragment");
                }
                break;
            case R.id.documents:
                if (!fromInApp) {
                    vehicleViewModel.trackEvent(AnalyticsEvents.getVehicleDocumentsTab());
                }
                vehicleViewModel.setSelectedFragment("Documents");
                vehicleViewModel.setScreenName("Documents");
                AnalyticsTracker.logEvent("Veh_Docs_Tab_Selected");
                updateMenuIcons();
                // Documents and Reminder write 1 to their badge keys, while Performance and
                // Reports write 0 to theirs.
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_DOCUMENT_ICON", 1);
                documentsItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_documents_filled));

                showFragment("Documents");
                dismissFragmentInApp(vehicleViewModel.getFragmentMap().get("Documents"));
                break;
            case R.id.reminder:
                if (!fromInApp) {
                    vehicleViewModel.trackEvent(AnalyticsEvents.getVehicleReminderTab());
                }
                vehicleViewModel.setSelectedFragment("Reminder");
                vehicleViewModel.setScreenName("Reminder");
                updateMenuIcons();
                BadgeManager.Companion.getInstance().setBadge("VEHICLE_REMINDER_ICON", 1);
                reminderItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_reminder_lining_filled));
                AnalyticsTracker.logEvent("Veh_Reminder_Tab_Selected");
                showFragment("Reminder");
                dismissFragmentInApp(vehicleViewModel.getFragmentMap().get("Reminder"));
                break;
            case R.id.location:
                if (!fromInApp) {
                    vehicleViewModel.trackEvent(AnalyticsEvents.getVehicleLiveViewTab());
                }
                vehicleViewModel.setSelectedFragment("Live View");
                vehicleViewModel.setScreenName("Live View");
                updateMenuIcons();
                locationItem.setIcon(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_live_view_filled));
                vehicle = vehicleViewModel.getVehicle();
                // A missing vehicle is logged with the current vehicleId, and the code below then
                // shows the no-GPS page.
                if (vehicle == null) {
                    ErrorLogger.log(new IllegalStateException("vehicle not found: " + vehicleId));
                }
                if (vehicle != null && vehicle.isExpired()) {
                    showFragment("expired_fragment");
                } else if (vehicle != null && vehicle.isGpsInstalled()) {
                    AnalyticsTracker.logEvent("Veh_Location_Tab_Selected");
                    showFragment("Live View");
                } else {
                    showFragment("no_gps_fragment");
                }
                // Runs for every Live View outcome; the case has no break because it is the last
                // one.
                dismissFragmentInApp(vehicleViewModel.getFragmentMap().get("Live View"));
        }
        // Cleared after every selection, so the analytics skip applies only to the first selection
        // after a decoded link.
        fromInApp = false;
        return true;
    };

    /**
     * On a link whose host contains the app's deep-link host, only the screen is taken from the
     * screen parameter, defaulting to Live View, and vehicleId is left as it is. For other intents
     * the screen comes from the vehicle_detail_fragment extra, null when that extra is absent, and
     * a missing vehicle_id keeps the current vehicleId.
     */
    protected void handleIntent() {
        fromInApp = getIntent().getBooleanExtra("DECODED_LINK", false);
        if (getIntent().getData() != null && getIntent().getData().getHost() != null && getIntent().getData().getHost().contains(getString(R.string.ixlevio_deeplink_host))) {
            String screen = getIntent().getData().getQueryParameter("screen");
            if (screen == null) {
                vehicleViewModel.setCurrentFragment("Live View");
            } else {
                vehicleViewModel.setCurrentFragment(screen);
            }
        } else {
            vehicleViewModel.setCurrentFragment(getIntent().getStringExtra("vehicle_detail_fragment"));
            vehicleId = getIntent().getLongExtra("vehicle_id", vehicleId);
            vehicleViewModel.setVehicleId(vehicleId);
        }
    }

    /**
     * Sticky, so a RateUsEvent posted before registration is delivered as soon as onStart
     * registers. At that point the lifecycle is not yet RESUMED, so only events that arrive while
     * the screen is resumed log the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void observeRateUsFlag(RateUsEvent rateUsEvent) {
        if (rateUsEvent.shouldShowRateUs())
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
                AnalyticsHelper.trackScreen("VEHICLE_DETAIL");
    }

    /**
     * Request code 1 carries a Places autocomplete result. Its address and coordinates become a
     * LocoPlace, and the ETA screen opens for the current vehicleId. Any other code, or a result
     * that is not OK, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Place place = PlaceAutocomplete.getPlace(this, data);
            LocoPlace locoPlace = new LocoPlace(place.getAddress().toString(), place.getLatLng().latitude, place.getLatLng().longitude);
            navigator.openEtaScreen(this, vehicleId, locoPlace);
        }
    }

    @Override
    public void onBackPressed() {
        if (isSpinnerVisible()) {
            hideSearchBar();
            return;
        }
        // First back press closes the search bar. On Live View, an expanded location sheet makes
        // back restart tracking instead of leaving. The entry under "Live View" is assumed to be a
        // LiveViewFragment.
        if ("Live View".equals(vehicleViewModel.getCurrentFragment())) {
            Fragment frag = vehicleViewModel.getFragmentMap()
                    .get(vehicleViewModel.getCurrentFragment());
            if (frag != null) {
                // Compares the fragment's reported sheet state with BottomSheetBehavior's expanded
                // constant; any other state lets back leave normally.
                if (((LiveViewFragment) frag).getLocationStatus() == BottomSheetBehavior.STATE_EXPANDED) {
                    ((LiveViewFragment) frag).startLocationTracking();
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, because both the saved-state read and handleIntent below write into the
        // view model.
        vehicleViewModel = ViewModelProviders.of(this)
                .get(VehicleViewModel.class);
        searchEventHolder = new ScreenNameEvent();
        // The saved screen is applied first, and handleIntent can then replace it. On a non-link
        // intent it is replaced by the vehicle_detail_fragment extra, or by null when that extra
        // is absent.
        if (savedInstanceState != null && savedInstanceState.getString("current_fragment") != null) {
            vehicleViewModel.setCurrentFragment(savedInstanceState.getString("current_fragment"));
        }
        handleIntent();
        setContentLayout(R.layout.activity_vehicle, R.id.parent_coordinator_layout);
        if (getIntent() != null) {
            // The injection component is built for the intent's vehicle id, falling back to the
            // current vehicleId, and onDestroy releases it.
            ComponentFactory.getInstance().create(getIntent()
                    .getLongExtra("vehicle_id", vehicleId), getBaseContext()).inject(this);
        }

        setToolbarTitle(getVehicleTitle(), true);
        setSpinnerClickListener();
    }

    /**
     * Inflates a menu only on the Documents screen and hands its SearchView to the active
     * fragment's initSearch. Any exception, such as the cached fragment not being a BaseFragment2,
     * is swallowed so the menu still appears. Returning true displays the menu, even when nothing
     * was inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (("Documents").equals(vehicleViewModel.getCurrentFragment())) {
            getMenuInflater().inflate(R.menu.dashboard_menu, menu);
            MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);

            myActionMenuItem.setOnActionExpandListener(this);
            SearchableScreen activeFragment = null;
            try {
                activeFragment = (BaseFragment2) vehicleViewModel.getFragmentMap().get(vehicleViewModel.getCurrentFragment());
                if (activeFragment != null) {
                    activeFragment.initSearch(searchView);
                }
            } catch (Exception ignored) {

            }
        }
        return true;
    }

    /**
     * Only the vehicle_detail message is handled; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeeplinkRecieved(DeepLinkEvent eventHandle) {
        switch (eventHandle.getMessage()) {
            case "vehicle_detail":
                Uri uri = ((Uri) eventHandle.getObject());
                // A link whose vehicle_id is not a number names no vehicle, and is ignored.
                Long linkedVehicleId;
                try {
                    // A missing vehicle_id also reaches the catch, because Long.parseLong(null)
                    // throws NumberFormatException.
                    linkedVehicleId = Long.parseLong(uri.getQueryParameter("vehicle_id"));
                } catch (NumberFormatException e) {
                    break;
                }
                // A path containing the passbook segment forces Live View. After openVehicle
                // rebuilds the fragments, the Live View fragment is looked up, and its location
                // tracking is stopped 3000 ms later if it is a LiveViewFragment. Any other path
                // opens the screen named by the screen parameter, which may be null.
                if (uri.getPath() != null && uri.getPath().contains(getResources().getString(R.string.deeplink_passbook))) {
                    vehicleViewModel.setCurrentFragment("Live View");
                    openVehicle(linkedVehicleId, vehicleViewModel.getCurrentFragment());
                    Fragment frag = vehicleViewModel.getFragmentMap().get("Live View");
                    if (frag instanceof LiveViewFragment) {
                        handler.postDelayed(((LiveViewFragment) frag)::stopLocationTracking, 3000);
                    }
                } else {
                    openVehicle(linkedVehicleId, uri.getQueryParameter("screen"));
                }
                break;

        }
    }

    /**
     * Unbinds the views, clears the fragment registry held by the view model, which can outlive
     * this activity, and releases the injection component built in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        vehicleViewModel.setFragmentRegistry(null);
        ComponentFactory.getInstance().release();
    }

    /**
     * Opens the display or edit page for the Document carried by the event; other messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDocumentActivity(DocumentEvent eventHandle) {
        Document document;
        switch (eventHandle.getMessage()) {
            case "open_display_page":
                document = ((Document) eventHandle.getObject());
                navigator.openDocumentDisplay(this, document);

                break;
            case "open_edit_page":
                document = ((Document) eventHandle.getObject());
                navigator.openDocumentEdit(this, document);
        }
    }

    /**
     * Forwards the collapse to the current fragment when it has been created, and brings the
     * bottom bar back on Documents.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        BaseFragment2 fragment2 = (BaseFragment2) vehicleViewModel.getFragmentMap()
                .get(vehicleViewModel.getCurrentFragment());
        if (fragment2 != null) {
            fragment2.onMenuItemActionCollapse();
        }
        if ("Documents".equals(vehicleViewModel.getCurrentFragment())) {
            showBottomNavigation();
        }

        return true;
    }

    /**
     * Forwards the expand to the current fragment, and on Documents hides the bottom bar while the
     * search action is open.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        BaseFragment2 fragment2 = (BaseFragment2) vehicleViewModel.getFragmentMap()
                .get(vehicleViewModel.getCurrentFragment());
        if (fragment2 != null) {
            fragment2.onMenuItemActionExpand();
        }

        //Document block
        if ("Documents".equals(vehicleViewModel.getCurrentFragment())) {
            hideBottomNavigation();
        }

        return true;
    }

    /**
     * Logs an analytics event each time an options menu opens with a non-null menu.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        if (menu != null) {
            AnalyticsTracker.logEvent("Veh_Three_Dot");
        }
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * setIntent makes later getIntent calls, such as the deep-link check in onStart, see this
     * intent. The switch is forced because the vehicle may have changed even if the screen name
     * did not, and then the matching tab is selected.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
        switchFragment(vehicleViewModel.getCurrentFragment(), true);
        bottomNavigationView.setSelectedItemId(getMenuIdForFragment(vehicleViewModel.getCurrentFragment()));
    }

    /**
     * The full-screen cases set one window flag and clear its opposite, so the two flags are never
     * both set by this handler. The shortcut case opens the movement report for the current
     * vehicleId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFragEvent(VehicleDetailEvent eventHandle) {
        switch (eventHandle.getMessage()) {
            case "show_bottom_navigation_view":
                bottomNavigationView.setVisibility(View.VISIBLE);
                break;
            case "hide_bottom_navigation_view":
                bottomNavigationView.setVisibility(View.GONE);
                break;
            case "open_shortcut_for_frag":
                AnalyticsTracker.logEvent("Veh_Passbook_Movement_reports");
                passbookRouter.openVehicleReport(this, vehicleId, PassbookRouter.MOVEMENT_REPORT);
                break;
            case "hide_action_bar":
                appBarLayout.setVisibility(View.GONE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case "show_action_bar":
                appBarLayout.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    /**
     * Runs after onStart and overwrites the screen name and vehicle id with the saved values; a
     * missing saved id becomes 0.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        vehicleViewModel.setCurrentFragment(savedInstanceState.getString("current_fragment"));
        vehicleId = savedInstanceState.getLong("vehicle_id", 0);
    }

    /**
     * Saves the two values that onCreate and onRestoreInstanceState read back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_fragment", vehicleViewModel.getCurrentFragment());
        outState.putLong("vehicle_id", vehicleId);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The registration check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The start time is used by onStop to measure how long the screen was visible.
        vehicleViewModel.setStartTime(System.currentTimeMillis());
        // Runs on every start while the current intent still holds deep-link data, so returning to
        // the screen passes the same link to DeepLinkHandler again.
        if (getIntent().getData() != null && getIntent().getData().getHost() != null
                && getIntent().getData().getHost().contains(getString(R.string.ixlevio_deeplink_host))) {
            DeepLinkHandler.Companion.handleDeeplink(getIntent());
        }
        AnalyticsHelper.trackScreen("VEHICLE_DETAIL");
    }

    /**
     * When more than SESSION_TIMEOUT_MS passed since onStart, the exit screen is set to LANDING.
     * The EventBus registration from onStart is undone, and the time spent on the current tab is
     * recorded.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (System.currentTimeMillis() - vehicleViewModel.getStartTime() > AppConfig.SESSION_TIMEOUT_MS) {
            AnalyticsHelper.setExitScreen("LANDING");
        }
        EventBus.getDefault().unregister(this);
        vehicleViewModel.trackTimeSpent();
    }

    /**
     * A report card opens the passbook report of its card type for the current vehicleId; the card
     * detail case expects a Long as the event object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openReportActivity(VehicleNavigationEvent eventHandle) {
        ReportCardData reportCardData;
        switch (eventHandle.getMessage()) {
            case "open_vehicle_report_activity":

                reportCardData = ((ReportCardData) eventHandle.getObject());
                passbookRouter.openVehicleReport(this, vehicleId, reportCardData.getCardType());
                break;
            case "open_camera_activity":
                navigator.openCamera(this);
                break;
            case "open_card_detail_activity":
                navigator.openCardDetail(this, (Long) eventHandle.getObject());
        }
    }

    /**
     * Returns false without calling super, so this activity handles no options item itself and the
     * framework goes on to offer the selection to fragments.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    private void bindViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Not forced, so it does nothing when the requested screen is already current. Example: on
     * Reports, picking Reports again leaves the page and its data untouched.
     */
    private void showFragment(String fragment) {
        switchFragment(fragment, false);
    }

    /**
     * Records the name before the position is read from the view model, then moves the pager
     * without animation. The fragment is fetched through getOrCreateFragment, the same path the
     * adapter uses, so it is the instance on the page. A RefreshableFragment is refreshed, and a
     * PerformanceFragment is asked to make sure it has loaded.
     */
    private void switchFragment(String fragmentName, boolean force) {
        if (!force && fragmentName.equals(vehicleViewModel.getCurrentFragment())) {
            return;
        }
        vehicleViewModel.setCurrentFragment(fragmentName);
        int fragPos = vehicleViewModel.getCurrentFragmentPosition();
        viewPager.setCurrentItem(fragPos, false);
        final Fragment viewFragment = getOrCreateFragment(fragmentName);
        if (viewFragment instanceof RefreshableFragment) {
            ((RefreshableFragment) viewFragment).refresh();
        } else if (viewFragment instanceof PerformanceFragment) {
            ((PerformanceFragment) viewFragment).ensureLoaded();
        }
    }

    /**
     * Besides the base title, it clears the standard toolbar text, shows the custom title view and
     * closes any open search.
     */
    @Override
    protected void setToolbarTitle(String title) {
        super.setToolbarTitle(title);
        toolbar.setTitle("");
        spinnerToolbar.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        hideSearchBar();
    }

    /**
     * Maps a screen name to its tab id. Null, Live View and any other name, such as the expired or
     * no-GPS pages, map to the location tab.
     */
    private int getMenuIdForFragment(final String fragmentName) {
        if (fragmentName == null) {
            return R.id.location;
        }
        switch (fragmentName) {
            case "Documents":
                return R.id.documents;
            case "Performance":
                return R.id.performance;
            case "Reports":
                return R.id.reports;
            case "Reminder":
                return R.id.reminder;
            case "Live View":
            default:
                return R.id.location;
        }
    }

    /**
     * Creates a fragment lazily from the registry entry and caches it in the view model's map
     * under its name. A name with no entry returns null, and nothing is stored.
     */
    private Fragment getOrCreateFragment(String fragmentName) {
        Fragment fragment = vehicleViewModel.getFragmentMap().get(fragmentName);
        if (fragment == null) {
            final FragmentRegistry.FragmentEntry entry = vehicleViewModel.getFragmentRegistry()
                    .getEntry(fragmentName);
            if (entry != null) {
                fragment = entry.createFragment();
                vehicleViewModel.getFragmentMap().put(fragmentName, fragment);
            }
        }
        return fragment;
    }

    private void setupSearchItemClick(SuggestionsAdapter vehicleSuggestionsAdapter) {
        // The screen-name event is posted before the vehicle changes. The title, vehicleId and the
        // view model's vehicle id are then set from the picked suggestion, and the search bar is
        // closed.
        vehicleSearch.setOnItemClickListener((parent, view, position, id) -> {
            searchEventHolder.setScreenName(vehicleViewModel.getCurrentFragment());
            EventBus.getDefault().post(searchEventHolder);

            Vehicle vehicle = vehicleSuggestionsAdapter.getItem(position);
            toolbarTitle.setText(vehicle.getVehicleNumber());
            vehicleId = Long.valueOf(vehicle.getUniqueId());
            vehicleViewModel.setVehicleId(Long.valueOf(vehicle.getUniqueId()));
            hideSearchBar();
        });
    }

    /**
     * Views are bound first because every later step touches them. initFragments runs before the
     * adapter is built, so the names and the registry exist when the pager asks for pages. The
     * registry's fragment manager is used when there is one. The bar listener is attached before
     * the tab is selected, so the initial selection goes through it and records analytics and
     * badges.
     */
    @Override
    public void onContentViewReady(View contentView) {
        bindViews(contentView);
        vehicleViewModel.initFragments(getSupportFragmentManager(), getIntent());
        setupSearchSuggestions();
        setToolbarClickListener();
        FragmentManager fragmentManager;
        if (vehicleViewModel.getFragmentRegistry() == null) {
            fragmentManager = getSupportFragmentManager();
        } else {
            fragmentManager = vehicleViewModel.getFragmentRegistry().getFragmentManager();
        }
        VehiclePagerAdapter vehiclePagerAdapter = new VehiclePagerAdapter(fragmentManager);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(vehiclePagerAdapter);
        // Keeps each page within seven positions of the current one attached, so switching tabs
        // does not destroy them.
        viewPager.setOffscreenPageLimit(7);
        observeFragmentChange();
        switchFragment(vehicleViewModel.getCurrentFragment(), true);
        applyMenuIcons();
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        removeDisabledMenuItems();
        // Runs after the disabled items are removed, so the selection lands on an item still in
        // the menu.
        bottomNavigationView.setSelectedItemId(getMenuIdForFragment(vehicleViewModel.getCurrentFragment()));
    }

    /**
     * Only a BaseFragment2 is asked to dismiss its in-app message; null or any other fragment is
     * ignored.
     */
    private void dismissFragmentInApp(Fragment fragment) {
        if (fragment instanceof BaseFragment2) {
            ((BaseFragment2) fragment).dismissInAppIfFinished();
        }
    }

    /**
     * Switches the screen to another vehicle in place. It stores the screen and the id, rebuilds
     * the fragments from the current intent, forces the page switch, refreshes the search
     * suggestions and title, and closes the search bar. The bottom tab is not reselected here.
     */
    private void openVehicle(Long vehicleId, String fragment) {
        vehicleViewModel.setCurrentFragment(fragment);
        this.vehicleId = vehicleId;
        vehicleViewModel.setVehicleId(this.vehicleId);
        vehicleViewModel.initFragments(getSupportFragmentManager(), getIntent());
        switchFragment(vehicleViewModel.getCurrentFragment(), true);
        setupSearchSuggestions();
        showSpinnerToolbar();
        hideSearchBar();
    }

    /**
     * Pages follow the view model's list of fragment names in order, and getItem goes through
     * getOrCreateFragment, so the pager and switchFragment share one instance per name. Titles are
     * empty, and the count is the size of the name list.
     */
    public class VehiclePagerAdapter extends FragmentPagerAdapter {
        public VehiclePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getOrCreateFragment(vehicleViewModel.getFragmentNames()
                    .get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return vehicleViewModel.getFragmentNames().size();
        }
    }
}
