/*
 * Robolectric tests of the vehicle list tab, which also supply the row, shown and search helpers
 * used by the card tab tests. setUp signs in, opens the home screen and keeps the vehicle tab's
 * view. The tests check filtering by status tab, by search and by a status event posted on the
 * default EventBus, the expiry banner's actions, behaviour after the activity is recreated,
 * unregistering of the sort controller on destroy and opening a vehicle's detail.
 */
package com.ixlevio.landing.vehiclefragment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.freedomcorp.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.filter.VehicleStatusEvent;
import com.ixlevio.dashboard.performance.sorting.controller.SortingController;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleListFragmentTest {

    private StandInServer server;
    private LandingActivity landing;
    private View tab;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
        landing = Home.open();
        tab = Home.tab(landing, VehicleListFragment.class).getView();
    }

    /** The list's row at the position, as the list would show it. */
    public static View row(RecyclerView list, int position) {
        // A fresh holder of view type 0 is created and bound, so any position can be read without
        // the list being laid out on screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of the view of the id in each row of the list, in order. */
    public static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Binds a new holder for each position, so every row is read, not just the ones on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    public static List<String> shown(View tab) {
        return shown((RecyclerView) tab.findViewById(R.id.vehicle_recycler), R.id.vehicle_number);
    }

    /** The home screen's search action. */
    public static MenuItem search(LandingActivity landing) {
        // Pending main-thread work runs first, so the toolbar's menu is up to date before the
        // search item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) landing.findViewById(R.id.action_bar)).getMenu().findItem(R.id.action_search);
    }

    @Test
    public void listsTheServersVehiclesAndFiltersThemByStatusTab() {
        // The four server vehicles appear in the server's order.
        assertEquals(Arrays.asList("MH12AB1234", "DL01CD5678", "KA05EF9012", "TN09GH3456"), shown(tab));
        View running = tab.findViewById(R.id.ll_filters).findViewById(4);
        // The filter with id 4 shows a count of "1", and tapping it leaves only KA05EF9012, the
        // one vehicle it counts.
        assertEquals("1", ((TextView) running.findViewById(R.id.subname)).getText().toString());
        running.performClick();
        assertEquals(Arrays.asList("KA05EF9012"), shown(tab));
    }

    @Test
    public void searchShowsTheVehiclesWhoseNumberHoldsTheQuery() {
        ((ViewPager) landing.findViewById(R.id.landing_pager)).setCurrentItem(1);
        MenuItem search = search(landing);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("dl01", false);
        assertEquals(Arrays.asList("DL01CD5678"), shown(tab));
        search.collapseActionView();
        // Collapsing the search clears the query, so all four vehicles show again.
        assertEquals(4, shown(tab).size());
    }

    @Test
    public void expiryBannerCountsTheExpiredVehiclesAndOffersWhatsAppAndACall() {
        // Spaces around the 1 keep it from matching a digit inside some other number in the banner
        // text.
        assertTrue(((TextView) tab.findViewById(R.id.notifying_text)).getText().toString().contains(" 1 "));
        tab.findViewById(R.id.chat_on_whatsapp).performClick();
        Intent chat = shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone="));
        tab.findViewById(R.id.call).performClick();
        Intent call = shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial intent uses the contact_info phone number from the server.
        assertEquals("tel:" + server.data.getAsJsonObject("contact_info").get("phone_number").getAsString(),
                call.getDataString());
    }

    @Test
    public void aDashboardLegendStatusFiltersTheListAndBringsTheTabToTheFront() {
        // The same event the dashboard legend posts for Halt; the tab filters to MH12AB1234 and
        // the pager moves to item 1.
        EventBus.getDefault().post(new VehicleStatusEvent("Halt", (byte) 1));
        assertEquals(Arrays.asList("MH12AB1234"), shown(tab));
        assertEquals(1, ((ViewPager) landing.findViewById(R.id.landing_pager)).getCurrentItem());
    }

    @Test
    public void afterARecreateSearchAndALegendTapReachTheTabThePagerShows() {
        // After recreate, the fragment looked up is the one the new activity shows, so the event
        // and the search must reach it rather than the destroyed instance.
        ActivityController<LandingActivity> home = Robolectric.buildActivity(LandingActivity.class).setup().recreate();
        View shownTab = Home.tab(home.get(), VehicleListFragment.class).getView();
        EventBus.getDefault().post(new VehicleStatusEvent("Halt", (byte) 1));
        assertEquals(1, ((ViewPager) home.get().findViewById(R.id.landing_pager)).getCurrentItem());
        assertEquals(Arrays.asList("MH12AB1234"), shown(shownTab));

        MenuItem search = search(home.get());
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("dl01", false);
        assertEquals(Arrays.asList("DL01CD5678"), shown(shownTab));
    }

    @Test
    public void theSortRowLeavesTheBusWithTheTabsView() {
        ActivityController<LandingActivity> home = Robolectric.buildActivity(LandingActivity.class).setup();
        // The controller is read before destroy, so the check below applies to the instance that
        // was registered.
        SortingController sorting = Home.tab(home.get(), VehicleListFragment.class).sortingController;
        home.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(sorting));
    }

    @Test
    public void tappingAVehicleOpensItsDetailOnLiveView() {
        // Row 1 is DL01CD5678; its click must start the detail activity with vehicle id 102 and
        // the Live View page.
        row(tab.findViewById(R.id.vehicle_recycler), 1).performClick();
        Intent detail = shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.ixlevio.vehicle1.activity.VehicleDetailActivity", detail.getComponent().getClassName());
        assertEquals("Live View", detail.getStringExtra("vehicle_detail_fragment"));
        assertEquals(102L, detail.getLongExtra("vehicle_id", -1));
    }
}
