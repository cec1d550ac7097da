/*
 * Connects a CustomTabsBar to a TabSelectionListener. Plain tab clicks and spinner item picks both
 * highlight the tab and report its id, and unselected tabs and spinners are reset. The base
 * adapter receives the tabs and the bar. This class supplies tab fields through its getter
 * overrides and creates the spinner's adapter on request, keeping it so destroy can release it.
 * The constructor stores its collaborators, runs initialize, then selects the default tab.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.ixlevio.common.model.ActionableTab;
import com.ixlevio.common.widget.CustomTabsBar;
import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.tabs.BaseTabAdapter;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.landing.landingdashboard.callbacks.TabSelectionListener;
import com.ixlevio.landing.vehiclefragment.adapter.VehicleStateSpinnerAdapter;

import java.util.List;

public class VehicleTabListController extends BaseTabAdapter<ActionableTab> implements
        CustomTabsBar.TabListener,CustomTabsBar.SpinnerListener{

    private VehicleStateSpinnerAdapter stateAdapter;
    /**
     * Assigned only by VehicleTabListController_MembersInjector; createSpinnerAdapter passes it to
     * the spinner adapter.
     */
    Context context;
    private CustomTabsBar stateWidget;
    private TabSelectionListener listener;
    private LayoutInflater inflater;

    public VehicleTabListController(TabSelectionListener listener, CustomTabsBar stateWidget,
                                    List<ActionableTab> stateTabs, LayoutInflater inflater) {
        super(stateTabs, stateWidget);
        this.listener = listener;
        this.stateWidget = stateWidget;
        this.inflater = inflater;
        initialize();
        // The default selection runs after initialize, so the tab with id 3 must exist by then.
        selectDefaultTab();
    }

    public void selectTabById(int tabId) {
        // Looks the tab up by id, selects it, and then scrolls the bar so it is in view.
        CustomTabsBar.Tab tab = stateWidget.getTab(tabId);
        stateWidget.selectTab(tab);
        stateWidget.scrollToTab(tab);
    }

    @Override
    public int getTabId(ActionableTab tab) {
        return tab.getId();
    }

    @Override
    public void inject() {
        ComponentFactory.getInstance().getVehicleComponent().inject(this);
    }

    @Override
    protected void selectDefaultTab() {
        // The tab whose id is 3 is selected on start.
        selectTabById(3);
    }

    public int getTabSize(ActionableTab tab) {
        return tab.getSize();
    }

    @Override
    public byte getTabType(ActionableTab tab) {
        return tab.getType();
    }

    @Override
    public void onTabUnselected(CustomTabsBar.Tab tab) {
        // Unselecting a plain tab only restores its background; the selection listener is not
        // told.
        tab.applyBackground();
    }

    @Override
    public String getTabName(ActionableTab tab) {
        return tab.getName();
    }

    @Override
    public String getTabSubTitle(ActionableTab tab) {
        return tab.getSubTitle();
    }

    @Override
    public void onSpinnerUnselected(CustomTabsBar.SpinnerTab spinner) {

        // An unselected spinner goes back to its first item and loses its highlight.
        spinner.setSelection(0);
        spinner.unhighlight();

    }

    @Override
    public void onTabClicked(CustomTabsBar.Tab tab) {
        tab.highlight();
        listener.onTabSelected(tab.getId());
    }

    @Override
    public void onTabAdded(CustomTabsBar.Tab tab) {
        // Each added tab and spinner gets this object as its listener, so all click callbacks
        // arrive here.
        tab.setListener(this);
    }

    @Override
    public void destroy() {
        super.destroy();
        ComponentFactory.getInstance().releaseVehicleComponent();
        // The spinner adapter exists only after createSpinnerAdapter has run, hence the null
        // check.
        if (stateAdapter != null) {
            stateAdapter.release();
        }
    }

    @Override
    public void onSpinnerAdded(CustomTabsBar.SpinnerTab spinner) {
        spinner.setListener(this);
        spinner.getSpinner().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Logs only when the finger lifts; returning false leaves the touch for the
                // spinner to handle as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    AnalyticsTracker.logEvent("Frag_Veh_State");
                }
                return false;
            }
        });
    }

    @Override
    public void onSpinnerItemClicked(CustomTabsBar.SpinnerTab spinner) {
        spinner.highlight();
        // Reports the id of the tab behind the spinner, then logs that tab's name.
        listener.onTabSelected(spinner.getTab().getId());

        AnalyticsTracker.logEvent("Frag_Veh_State_Item");
        Analytics.instance.logTabSelected("Vehicles",spinner.getTab().getName());
    }

    @Override
    public ArrayAdapter<ActionableTab> createSpinnerAdapter(List<ActionableTab> sprinnerTabs) {
        // A new adapter replaces any earlier one in stateAdapter, so destroy releases only the
        // most recent.
        stateAdapter = new VehicleStateSpinnerAdapter(context, sprinnerTabs, inflater);
        return stateAdapter;
    }

    @Override
    public int getTabColor(ActionableTab tab) {
        return tab.getColor();
    }

    /**
     * Reselecting a spinner or a tab does nothing.
     */
    @Override
    public void onSpinnerReselected(CustomTabsBar.SpinnerTab spinner) {
    }

    @Override
    public void onTabReselected(CustomTabsBar.Tab tab) {
    }
}
