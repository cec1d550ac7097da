/*
 * Drives the card filter tab bar. It feeds tab data from ActionableTab items to BaseTabAdapter,
 * registers itself as listener on each added tab, and passes selections on to the CardListFragment
 * that created it. Every selection after the first logs a Cards analytics event chosen by tab id.
 * The card component is obtained in inject and released in destroy.
 */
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

public class CardTabSortController extends BaseTabAdapter<ActionableTab> implements CustomTabsBar.TabListener {

    private TabSelectionListener tabListener;
    /**
     * Set to true by the first onTabSelected call; from then on every selection is logged.
     */
    private boolean initialSelectionDone;

    public CardTabSortController(CardListFragment fragment, CustomTabsBar tabsBar, List<ActionableTab> tabs) {
        super(tabs, tabsBar);
        this.tabListener = fragment;
        // initialize() runs before selectDefaultTab(). The first selection made during setup is the
        // one onTabSelected leaves unlogged.
        initialize();
        selectDefaultTab();
    }

    @Override
    public int getTabColor(ActionableTab item) {
        return item.getColor();
    }

    @Override
    public int getTabId(ActionableTab item) {
        return item.getId();
    }

    @Override
    public void inject() {
        // Injects from the card component. destroy releases that component, so inject and destroy
        // must come in pairs.
        ComponentFactory.getInstance().getCardComponent().inject(this);
    }

    @Override
    public String getTabSubTitle(ActionableTab item) {
        return item.getSubTitle();
    }

    @Override
    public byte getTabType(ActionableTab item) {
        return item.getType();
    }

    @Override
    public void onSpinnerItemClicked(CustomTabsBar.SpinnerTab tab) {

    }

    @Override
    public void onTabReselected(CustomTabsBar.Tab tab) {
        // A reselected tab is reported to the fragment as unselected;
        // CardListFragment.onTabUnselected has an empty body.
        tabListener.onTabUnselected(tab.getId());
    }

    @Override
    public void onTabUnselected(CustomTabsBar.Tab tab) {
        // Only the tab's background is restored; the fragment is not told of this change.
        tab.applyBackground();
    }

    /**
     * Every item gets position 0, whatever it holds.
     */
    public int getDefaultPosition(ActionableTab item) {
        return 0;
    }

    @Override
    public ArrayAdapter<ActionableTab> createSpinnerAdapter(List<ActionableTab> items) {
        return null;
    }

    @Override
    public String getTabName(ActionableTab item) {
        return item.getName();
    }

    @Override
    public void onTabAdded(CustomTabsBar.Tab tab) {
        // Without this listener the tab's selection callbacks would not reach this controller.
        tab.setListener(this);
    }

    @Override
    public void destroy() {
        // The base destroy runs first, then the card component obtained in inject is released.
        super.destroy();
        ComponentFactory.getInstance().releaseCardComponent();
    }

    @Override
    public void onTabSelected(CustomTabsBar.Tab tab) {
        tab.highlight();
        // The fragment is told before the logging check, so its filter changes even on the
        // unlogged first selection.
        tabListener.onTabSelected(tab.getId());
        // The first selection happens on setup and is not logged
        if (initialSelectionDone) {
            // Ids 2 to 5 each pick one filter event; for any other id action stays null, and that
            // null is passed to logEvent.
            String action = null;

            switch (tab.getId()) {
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
            initialSelectionDone = true;
        }

    }

}
