/*
 * Builds the landing screen's tab pages once, in the constructor, from permission config and
 * cached data. Position 0 is always the dashboard. Vehicle, card and report tabs then follow at
 * consecutive positions. Titles are appended in the same order as fragments are put, so getCount
 * (title count) and getItem (fragment lookup by position) stay in step. tabKeys lets callers find
 * a tab's position by name.
 */
package com.ixlevio.landing.landingdashboard;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.freedomcorp.R;
import com.ixlevio.common.manager.data.ConfigDataManager;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.PrepaidDataManager;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.cardfragment.fragment.CardListFragment;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment;
import com.ixlevio.reporting.fragment.ReportFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingPagerAdapter
        extends FragmentPagerAdapter {

    /**
     * Keys are tab positions from 0 upward. getItem reads this map directly.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();

    /**
     * Maps "dashboard", "vehicle", "card" and "report" to their positions. A key is present only
     * if its tab was added.
     */
    HashMap<String, Integer> tabKeys = new HashMap<>();

    private List<String> titles = new ArrayList<>();

    private VehicleListFragment vehicleFragment;

    private ReportFragment reportFragment;

    public LandingPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles.add(context.getString(R.string.landing_dash_title));
        fragments.put(0, DashboardFragment.newInstance());
        tabKeys.put("dashboard", 0);
        // index holds the last position used. Each add step increments it before placing a
        // fragment, so the next tab lands at index + 1.
        int index = 0;

        // The order of the card and vehicle tabs depends on the FasTag case. With card permission
        // and FasTag-only, the dashboard is 0, card is 1 and vehicle is 2. Otherwise the dashboard
        // is 0, vehicle is 1 and card is 2.
        if (isFasTagOnly()) {
            index = addCardTab(context, index);
            index = addVehicleTab(context, index);
        } else {
            index = addVehicleTab(context, index);
            index = addCardTab(context, index);
        }

        // The report tab is added last, and only when report permission is set, the vehicle cache
        // is non-empty and vehicle access exists. Otherwise reportFragment stays null.
        if (ConfigDataManager.getInstance().getPermissionsConfig() != null && ConfigDataManager
                .getInstance().getPermissionsConfig().getVehRep()
                && VehicleCache.getInstance().getDataList() != null && VehicleCache
                .getInstance().getDataList().size() > 0 && VehicleCache.getInstance().hasVehicleAccess()) {
            titles.add(context.getString(R.string.landign_report_title));
            reportFragment = ReportFragment.newInstance(0L);
            index = index + 1;
            fragments.put(index, reportFragment);
            tabKeys.put("report", index);
        }

    }

    /**
     * Adds the card tab only with card-read permission and returns index unchanged otherwise. The
     * title is the cards title when prepaid data exists, else the upper-cased FasTag text.
     */
    private int addCardTab(Context context, int index) {
        if (ConfigDataManager.getInstance().getPermissionsConfig() !=
                null && ConfigDataManager.getInstance().getPermissionsConfig()
                .getCardRead()) {
            if (PrepaidDataManager.getInstance().getDataList() != null && PrepaidDataManager
                    .getInstance().getDataList().size() > 0) {
                titles.add(context.getString(R.string.landing_cards_title));
            } else {
                titles.add(context.getString(R.string.fastag_text).toUpperCase());
            }
            index = index + 1;
            fragments.put(index, CardListFragment.newInstance());
            tabKeys.put("card", index);
        }
        return index;
    }

    /**
     * Always adds a tab, so vehicleFragment is set after construction.
     */
    private int addVehicleTab(Context context, int index) {
        vehicleFragment = VehicleListFragment.newInstance();
        titles.add(context.getString(R.string.landing_vehicel_title));
        index = index + 1;
        fragments.put(index, vehicleFragment);
        tabKeys.put("vehicle", index);
        return index;
    }

    /**
     * Because of short-circuiting, the FasTag list is queried only when the user lacks vehicle
     * access.
     */
    private boolean isFasTagOnly() {
        return !VehicleCache.getInstance().hasVehicleAccess() && FasTagDataManager.getInstance()
                .getDataList().size() > 0;
    }

    /**
     * Compares exact classes, so subclasses of CardListFragment do not match. Returns 0, the
     * dashboard position, when no card tab exists.
     */
    int getCardTabPosition() {
        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            if (entry.getValue().getClass() == CardListFragment.class) {
                return entry.getKey();
            }
        }
        return 0;
    }

    VehicleListFragment getVehicleFragment() {
        return vehicleFragment;
    }

    /**
     * Only the fragment map is emptied. titles and tabKeys keep their entries.
     */
    public void clearFragments() {
        fragments.clear();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Returns null when no report tab was created.
     */
    public String getReportId() {
        return reportFragment != null ? reportFragment.getReportId() : null;
    }

    /**
     * Returns the map itself, so changes made by callers show up in getItem.
     */
    public HashMap<Integer, Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
