/*
 * Turns a list of items into tabs and at most one spinner on a CustomTabsBar. initialize calls
 * inject first, then makes a tab for every item whose type isn't 2 and gathers the type 2 items
 * into one spinner. setItems later refreshes tab subtitles by tab id. The bar's callbacks are
 * forwarded to overridable hooks.
 */
package com.ixlevio.core.tabs;

import android.widget.ArrayAdapter;

import com.ixlevio.common.widget.CustomTabsBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts items on a CustomTabsBar: type 1 items as tabs, type 2 items together in one spinner whose
 * first item is its title. Subclasses say how an item shows and hear the selections.
 */
public abstract class BaseTabAdapter<T> implements CustomTabsBar.TabListener, CustomTabsBar.SpinnerListener {

    /**
     * Only this value goes to the spinner; any other type, not just 1, becomes a tab.
     */
    private static final byte SPINNER = 2;

    private final CustomTabsBar tabsBar;
    private final List<T> items;

    public BaseTabAdapter(List<T> items, CustomTabsBar tabsBar) {
        this.items = items;
        this.tabsBar = tabsBar;
    }

    /**
     * Injects the subclass, then adds the tabs and the spinner.
     */
    public void initialize() {
        inject();
        List<T> spinnerItems = new ArrayList<>();
        for (T item : items) {
            if (getTabType(item) == SPINNER) {
                spinnerItems.add(item);
            } else {
                addTab(item);
            }
        }
        // No spinner is made when no item has type 2. Its id is the first spinner item's id, so
        // type 2 items with ids 7 and 9 give one spinner, id 7, holding both.
        if (!spinnerItems.isEmpty()) {
            CustomTabsBar.SpinnerTab spinner = tabsBar.createSpinner(getTabId(spinnerItems.get(0)))
                    .withAdapter(createSpinnerAdapter(spinnerItems));
            // onSpinnerAdded sees the spinner before the bar gets it, and applyAdapter runs only
            // after addSpinner.
            onSpinnerAdded(spinner);
            tabsBar.addSpinner(spinner);
            spinner.applyAdapter();
        }
    }

    private void addTab(T item) {
        CustomTabsBar.Tab tab = tabsBar.createTab(getTabId(item)).setTitle(getTabName(item))
                .setSubtitle(getTabSubTitle(item)).setHighlightColor(getTabColor(item));
        // onTabAdded likewise sees the finished tab before it is added to the bar.
        onTabAdded(tab);
        tabsBar.addTab(tab);
    }

    /**
     * New subtitles (counts) for the tabs of the items' ids; an item without a tab gets one.
     */
    public void setItems(List<T> items) {
        // The given list is not stored; the items field keeps the constructor's list. A type 2
        // item with no tab is skipped, but one whose id matches a tab still updates that tab's
        // subtitle.
        for (T item : items) {
            CustomTabsBar.Tab tab = tabsBar.getTab(getTabId(item));
            if (tab == null && getTabType(item) != SPINNER) {
                addTab(item);
            } else if (tab != null) {
                tab.setSubname(getTabSubTitle(item));
            }
        }
    }

    /**
     * Selects the first tab.
     */
    protected void selectDefaultTab() {
        // Takes the first value the bar's tab map yields; with no tabs, next() throws
        // NoSuchElementException.
        tabsBar.selectTab(tabsBar.getTabs().values().iterator().next());
    }

    public void destroy() {
    }

    /**
     * Selecting a tab calls onTabClicked, selecting the spinner calls onSpinnerReselected, and
     * choosing in it calls onSpinnerItemClicked.
     */
    @Override
    public void onTabSelected(CustomTabsBar.Tab tab) {
        onTabClicked(tab);
    }

    @Override
    public void onSpinnerSelected(CustomTabsBar.SpinnerTab spinner) {
        onSpinnerReselected(spinner);
    }

    @Override
    public void onSpinnerChosen(CustomTabsBar.SpinnerTab spinner) {
        onSpinnerItemClicked(spinner);
    }

    public void onTabClicked(CustomTabsBar.Tab tab) {
    }

    public void onSpinnerAdded(CustomTabsBar.SpinnerTab spinner) {
    }

    public void onSpinnerReselected(CustomTabsBar.SpinnerTab spinner) {
    }

    @Override
    public void onSpinnerUnselected(CustomTabsBar.SpinnerTab spinner) {
    }

    public abstract void inject();

    public abstract int getTabId(T item);

    public abstract String getTabName(T item);

    public abstract String getTabSubTitle(T item);

    public abstract int getTabColor(T item);

    public abstract byte getTabType(T item);

    public abstract void onTabAdded(CustomTabsBar.Tab tab);

    public abstract void onSpinnerItemClicked(CustomTabsBar.SpinnerTab spinner);

    public abstract ArrayAdapter<T> createSpinnerAdapter(List<T> items);
}
