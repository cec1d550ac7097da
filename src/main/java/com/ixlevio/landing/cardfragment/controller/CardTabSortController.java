package com.ixlevio.landing.cardfragment.controller;

import android.widget.ArrayAdapter;

import com.ixlevio.common.model.ActionableTab;
import com.ixlevio.common.widget.CustomTabsBar;
import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.tabs.BaseTabAdapter;
import com.ixlevio.landing.cardfragment.fragment.CardListFragment;
import com.ixlevio.landing.landingdashboard.callbacks.TabSelectionListener;

import java.util.List;

/**
 * Drives the card filter tabs and forwards tab selections to the fragment through
 * TabSelectionListener.
 */
public class CardTabSortController extends BaseTabAdapter<ActionableTab> implements CustomTabsBar.TabListener {

    private TabSelectionListener dashboardListener;
    private boolean skipFirstSelection;

    public CardTabSortController(CardListFragment fragment, CustomTabsBar tabsBar, List<ActionableTab> tabs) {
        super(tabs, tabsBar);
        this.dashboardListener = fragment;
        // enable() runs before setupTabs(). The first selection made during setup is the one
        // onTabSelected leaves unlogged.
        enable();
        setupTabs();
    }

    @Override
    public int getColor(ActionableTab item) {
        return item.getColor();
    }

    @Override
    public int getId(ActionableTab item) {
        return item.getId();
    }

    @Override
    public void register() {
        // Injects from the card component. unregister releases that component, so register and
        // unregister must come in pairs.
        ComponentFactory.getInstance().getCardComponent().inject(this);
    }

    @Override
    public String getSubtitle(ActionableTab item) {
        return item.getSubTitle();
    }

    @Override
    public byte getType(ActionableTab item) {
        return item.getType();
    }

    @Override
    public void onSpinnerItemSelected(CustomTabsBar.SpinnerTab tab) {

    }

    @Override
    public void onTabReselected(CustomTabsBar.Tab tab) {
        // A reselect is forwarded to the listener as an unselect of the same tab id.
        dashboardListener.onTabUnselected(tab.getTabId());
    }

    @Override
    public void onTabUnselected(CustomTabsBar.Tab tab) {
        tab.applyBackground();
    }

    @Override
    public int getDefaultPosition(ActionableTab item) {
        return 0;
    }

    @Override
    public ArrayAdapter<ActionableTab> createAdapter(List<ActionableTab> items) {
        return null;
    }

    @Override
    public String getName(ActionableTab item) {
        return item.getName();
    }

    @Override
    public void setListener(CustomTabsBar.Tab tab) {
        tab.setListener(this);
    }

    @Override
    public void unregister() {
        // The base unregister runs first, then the card component obtained in register is
        // released.
        super.unregister();
        ComponentFactory.getInstance().releaseCardComponent();
    }

    @Override
    public void onTabSelected(CustomTabsBar.Tab tab) {
        tab.highlight();
        dashboardListener.onTabSelected(tab.getTabId());
        // The first selection happens on setup and is not logged
        if (skipFirstSelection) {
            String action = null;

            // Tab ids 2 to 5 are prepaid, fuel, FASTag and expense, the same ids
            // CardListFragment.onTabSelected switches on. Any other id is logged with a null
            // action.
            switch (tab.getTabId()) {
                case 2:
                    action = AnalyticsKeys.AnalyticsEvents.getPrepaidFilterEvent();
                    break;

                case 3:
                    action = AnalyticsKeys.AnalyticsEvents.getFuelFilterEvent();
                    break;
                case 4:
                    action = AnalyticsKeys.AnalyticsEvents.getFastagFilterEvent();
                    break;
                case 5:
                    action = AnalyticsKeys.AnalyticsEvents.getExpenseCardFilterEvent();
                    break;
            }
            Analytics.instance.logEvent("Cards", action);
        } else {
            skipFirstSelection = true;
        }

    }

}
