/*
 * Wires the vehicle list to three kinds of input: state tabs whose badges are counts over the
 * cached vehicles, bus events from the dashboard legend and the sort dialog, and the toolbar
 * search. setupController creates all three controllers and the tab bar, so it must run before any
 * tab, event or lifecycle callback reaches them. The bus registration lasts from onStart to
 * onStop, so the two subscriber methods are called only while the fragment is started. The list
 * controller calls refreshTabs back, which rebuilds every tab and recounts the cache.
 */
package com.ixlevio.landing.vehiclefragment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.freedomcorp.R;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlevio.common.base.Filter;
import com.ixlevio.common.model.ActionableTab;
import com.ixlevio.common.widget.CustomTabsBar;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.filter.VehicleStatusEvent;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.dashboard.performance.sorting.controller.SortingController;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.feature.inapp.cards.CardsBaseFragment;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.landingdashboard.callbacks.TabSelectionListener;
import com.ixlevio.landing.vehiclefragment.controller.VehicleFragmentController;
import com.ixlevio.landing.vehiclefragment.controller.VehicleTabListController;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.modules.vehicle.filters.ExpiredFilter;
import com.ixlevio.modules.vehicle.filters.HaltFilter;
import com.ixlevio.modules.vehicle.filters.IntermediateFilter;
import com.ixlevio.modules.vehicle.filters.NoDataFilter;
import com.ixlevio.modules.vehicle.filters.OffFilter;
import com.ixlevio.modules.vehicle.filters.RunningFilter;
import com.ixlevio.modules.vehicle.filters.SelectionFilter;
import com.ixlevio.performance.provider.SortingProvider;
import com.ixlevio.prefs.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The landing screen's Vehicles tab: the vehicle list (VehicleFragmentController) under the state
 * tabs, with a spinner of the rarer states (VehicleTabListController), and the sort row
 * (SortingController). A status picked on the dashboard's chart legend filters the list and brings
 * this tab to the front.
 */
public class VehicleListFragment extends CardsBaseFragment implements TabSelectionListener {

    /**
     * Tab types stored through ActionableTab.setType: stateTabs marks the first five tabs as TAB
     * and MORE, NO_DATA and EXPIRED as SPINNER_ITEM.
     */
    private static final byte TAB = 1;
    private static final byte SPINNER_ITEM = 2;
    /** The tab VehicleTabListController selects first. */
    private static final int ALL = 3;
    /**
     * Tab ids must stay distinct, because onTabSelected switches on them; MORE has no case there,
     * so picking it leaves the list as it is.
     */
    private static final int RUNNING = 4;
    private static final int HALTED = 5;
    private static final int INTERMEDIATE = 6;
    private static final int OFF = 7;
    private static final int MORE = 8;
    private static final int NO_DATA = 9;
    private static final int EXPIRED = 10;
    /**
     * The orders of SortingProvider.VEHICLES, in turn: by number; by status, running (3) first,
     * then intermittent (2), halted (1) and the rest.
     */
    private static final List<Comparator<Vehicle>> ORDERS = Arrays.asList(
            Comparator.comparing(Vehicle::getVehicleNumber),
            Comparator.comparingInt(vehicle -> vehicle.getMovementStatus() > 3 ? 0 : -vehicle.getMovementStatus()));

    /**
     * Each of these is created in setupController for the current view and released in
     * onDestroyView.
     */
    private VehicleFragmentController controller;
    private VehicleTabListController tabController;
    private CustomTabsBar stateBar;
    SortingController sortingController;

    public static VehicleListFragment newInstance() {
        return new VehicleListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setupUI(inflater, container, R.layout.fragment_vehicle_list);
    }

    @Override
    protected void setupController(View view) {
        // The list controller gets three callbacks: renewing dials the phone number, a tab refresh
        // recounts every badge, and the expiry banner logs an analytics event.
        controller = new VehicleFragmentController(null, view, this::callToRenew, this::refreshTabs,
                () -> AnalyticsTracker.logEvent("Frag_Veh_Expiry_banner"));
        stateBar = new CustomTabsBar(getContext(), view.findViewById(R.id.ll_filters));
        // stateTabs counts the cache at this moment, so the badges match the vehicles cached when
        // the view is made until refreshTabs runs again.
        tabController = new VehicleTabListController(this, stateBar, stateTabs(), LayoutInflater.from(getContext()));
        sortingController = new SortingController(view, SortingProvider.VEHICLES, getChildFragmentManager());
        // Paired with release() in onDestroyView.
        sortingController.attachListener();
    }

    private List<ActionableTab> stateTabs() {
        // SelectionFilter accepts every vehicle, so the ALL badge equals the cache size; MORE gets
        // a null filter and so shows no count.
        return Arrays.asList(tab(ALL, R.string.all_text, TAB,
                new SelectionFilter(VehicleCache.getInstance().getDataList().size())),
                tab(RUNNING, R.string.running_status, TAB, new RunningFilter()),
                tab(HALTED, R.string.halt_status, TAB, new HaltFilter()),
                tab(INTERMEDIATE, R.string.intermediate_status, TAB, new IntermediateFilter()),
                tab(OFF, R.string.off_status, TAB, new OffFilter()),
                tab(MORE, R.string.more_states, SPINNER_ITEM, null),
                tab(NO_DATA, R.string.no_data_text, SPINNER_ITEM, new NoDataFilter()),
                tab(EXPIRED, R.string.expired_status, SPINNER_ITEM, new ExpiredFilter()));
    }

    /**
     * The subtitle is the number of vehicles the filter keeps.
     */
    private ActionableTab tab(int id, int name, byte type, Filter<Vehicle> filter) {
        ActionableTab tab = new ActionableTab();
        tab.setId(id);
        tab.setName(getString(name));
        tab.setType(type);
        if (filter != null) {
            // One pass over the cache for each filtered tab. With 7 filters and 200 vehicles, one
            // rebuild makes 1400 accept calls, and a filter accepting 30 of them gives the
            // subtitle "30".
            int count = 0;
            for (Vehicle vehicle : VehicleCache.getInstance().getDataList()) {
                count += filter.accept(vehicle) ? 1 : 0;
            }
            tab.setSubTitle(String.valueOf(count));
        }
        return tab;
    }

    private void refreshTabs() {
        // Replacing every item recounts each badge from the cache as it is now.
        tabController.setItems(stateTabs());
    }

    private void callToRenew() {
        // The number is read from the non-deleting settings under phone_number, falling back to
        // the app's string resource when it is absent.
        new VehicleNavigator().openDialer(getContext(),
                AppPrefs.getNonDeleting().getString("phone_number", getString(R.string.ixlevio_phone_number)));
    }

    @Override
    public void onTabSelected(int id) {
        // Each state tab maps to one controller call; MORE and any unknown id match no case and
        // change nothing.
        switch (id) {
            case ALL:
                // Passes the current cache size, the same count the ALL badge shows.
                controller.addSelectionItem(VehicleCache.getInstance().getDataList().size());
                break;
            case RUNNING:
                controller.addRunningItem();
                break;
            case HALTED:
                controller.addHaltItem();
                break;
            case INTERMEDIATE:
                controller.addIntermediateItem();
                break;
            case OFF:
                controller.addOffItem();
                break;
            case NO_DATA:
                controller.addNoDataItem();
                break;
            case EXPIRED:
                controller.addExpiredItem();
                break;
        }
    }

    @Override
    public void onTabUnselected(int id) {
    }

    /**
     * A legend row of the dashboard's chart: the list shows that status, no tab selected, and
     * this tab comes to the front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVehicleStatus(VehicleStatusEvent event) {
        // Feeds the legend choice through the controller's chart-selection path: the event's name
        // becomes the entry label and its type the highlight's x value.
        controller.onValueSelected(new PieEntry(0, event.getName()), new Highlight(event.getType(), 0, 0));
        // No tab stays selected, since the list now shows a legend status that may not match any
        // tab.
        stateBar.clearTabSelection();
        // Requires this fragment's view to sit directly in a ViewPager whose adapter is a
        // FragmentPagerAdapter; otherwise a cast throws ClassCastException.
        ViewPager pager = (ViewPager) getView().getParent();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        // Every page of this class is selected in turn, so with a single such page the pager ends
        // on it.
        for (int i = 0; i < tabs.getCount(); i++) {
            // By class: after a recreate, getItem makes new fragments and the pager shows restored ones.
            if (tabs.getItem(i).getClass() == getClass()) {
                pager.setCurrentItem(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSortPicked(BalanceEvent event) {
        // Other BalanceEvents pass through here too. For the sort message, the object must be an
        // Integer index into ORDERS: 0 sorts by number and 1 by status, and any other index throws
        // IndexOutOfBoundsException.
        if (event.getMessage().equals("sorting_type_selected")) {
            controller.sortBy(ORDERS.get((int) event.getObject()));
        }
    }

    @Override
    public void initSearch(SearchView searchView) {
        controller.setSearchView(searchView);
    }

    @Override
    public void onMenuItemActionExpand() {
        controller.openSearch();
    }

    @Override
    public void onMenuItemActionCollapse() {
        controller.closeSearch();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriber methods are declared with the MAIN thread mode, so they run on the UI thread
        // even when the post comes from another thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the bus registration that onStart performs.
        controller.refreshState();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each of the three was created in setupController for this view and is torn down with it.
        controller.destroy();
        tabController.destroy();
        sortingController.release();
    }

    @Override
    public String getScreenName() {
        return "Vehicles";
    }
}
