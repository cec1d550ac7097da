package com.ixlevio.landing.landingdashboard;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.freedomcorp.R;
import com.google.android.material.tabs.TabLayout;
import com.ixlevio.common.base.BaseActivity;
import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.feature.inapp.cards.CardsBaseFragment;
import com.ixlevio.landing.landingdashboard.contact.ContactInfoPresenter;
import com.ixlevio.language.helper.LanguageHelper;
import com.ixlevio.reporting.router.PassbookRouter;

/**
 * The home screen: the tabs of LandingPagerAdapter (Dashboard first, then Vehicles, Cards and
 * Report as the user's permissions and vehicles allow) over a pager. It fetches the support
 * contact on start.
 */
public class LandingActivity extends BaseActivity {

    VehicleNavigator appHelper;
    Handler mainHandler;
    Handler updateHandler;
    PassbookRouter passbookRouter;
    LanguageHelper languageHelper;
    ContactInfoPresenter contactInfoPresenter;
    AnalyticsHelper analyticsHelper;
    private ViewPager pager;
    private LandingPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentFactory.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.activity_landing);
        pager = findViewById(R.id.landing_pager);
        adapter = new LandingPagerAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.landing_tabs)).setupWithViewPager(pager);
        contactInfoPresenter.fetchContactInfo();
    }

    /**
     * The search action, which each tab shows or hides (opened, it searches the tab in front), and the
     * overflow menu's screens: the user's profile, geofences and vehicle icon, rating the app and the
     * support form.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_landing, menu);
        menu.findItem(R.id.action_search).setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                CardsBaseFragment tab = currentTab();
                if (tab != null) {
                    tab.initSearch((SearchView) item.getActionView());
                    tab.onMenuItemActionExpand();
                }
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                CardsBaseFragment tab = currentTab();
                if (tab != null) {
                    tab.onMenuItemActionCollapse();
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_rate_app) {
            appHelper.openAppRating(this);
        } else if (item.getItemId() == R.id.action_support) {
            appHelper.openSupportForm(this);
        } else if (item.getItemId() == R.id.action_all_vehicle_map) {
            appHelper.refreshVehicleLocations(this);
        } else if (item.getItemId() == R.id.action_profile) {
            appHelper.openUserProperty(this, "view profile");
        } else if (item.getItemId() == R.id.action_geofences) {
            appHelper.openUserProperty(this, "geofence_fragment");
        } else if (item.getItemId() == R.id.action_vehicle_icon) {
            appHelper.openUserProperty(this, "select_icon");
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /** The tab the pager shows: after a recreate, the one the fragment manager restored, not getItem's new one. */
    private CardsBaseFragment currentTab() {
        Fragment tab = (Fragment) adapter.instantiateItem(pager, pager.getCurrentItem());
        return tab instanceof CardsBaseFragment ? (CardsBaseFragment) tab : null;
    }
}
