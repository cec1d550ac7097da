/*
 * Checks a vehicle's Performance tab and the report screens its cards open. performanceTab selects
 * the tab and waits for cards. card builds and binds a view holder straight from the adapter, so
 * off-screen positions can be read. text joins a holder's title and figures into the string the
 * assertions compare. One test reads all cards, then edits the server's first card and refreshes,
 * including after the tab's view is detached and re-attached, and again while offline. The other
 * test opens the fuel and temperature reports and reads their chart values through readings.
 */
package com.ixlevio.vehicle1.performance;

import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.open;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.freedomcorp.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PerformanceFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    /** The vehicle's Performance tab, once its cards have come. */
    static RecyclerView performanceTab(VehicleDetailActivity activity) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.performance);
        // The page is looked up after the selection so its view exists; the cards come from the
        // server, hence the wait.
        RecyclerView cards = page(activity, PerformanceFragment.class).getView().findViewById(R.id.rv_performance);
        assertTrue(Home.waitFor(() -> cards.getAdapter().getItemCount() > 0));
        return cards;
    }

    /** The card at the position as the grid binds it: its view holder. */
    static RecyclerView.ViewHolder card(RecyclerView cards, int position) {
        // A fresh holder is created and bound rather than read from the list, so the result does
        // not depend on which rows the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = cards.getAdapter().createViewHolder(cards, cards.getAdapter().getItemViewType(position));
        cards.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    static String text(RecyclerView.ViewHolder holder) {
        // Title and figures are joined with a colon and a space: a card titled Fuel mileage with
        // figures 4.2 kmpl reads Fuel mileage: 4.2 kmpl.
        return ((TextView) holder.itemView.findViewById(R.id.performance_title)).getText() + ": "
                + ((TextView) holder.itemView.findViewById(R.id.performance_figures)).getText();
    }

    @Test
    public void theTabShowsTheVehiclesCardsBriefOnesFirstAndARefreshReloadsThem() throws Exception {
        VehicleDetailActivity activity = open(101);
        RecyclerView cards = performanceTab(activity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            shown.add(text(card(cards, i)));
        }
        // Single-figure cards come first, then the health matrix, then the 1, 7 and 30 day
        // summaries.
        assertEquals(Arrays.asList("Fuel mileage: 4.2 kmpl", "Fuel level: 62 %", "Temperature: 4.5 °C", "Distance: 212 km",
                "Health matrix: Coolant 88° C\nEngine 1\nAir flow 1\nCooling system 1\nEmission 1\nBattery circuit 1\nBattery 12.6 V",
                "Fuel mileage: 1 day 4.2 · 7 days 4.5 · 30 days 4.4 kmpl",
                "Distance: 1 day 212 · 7 days 1380.5 · 30 days 5120 km"), shown);

        // data is the server's own object for the first card, so changing last_1d changes what the
        // next request returns.
        JsonObject data = server.list("performance_cards").get(0).getAsJsonObject().getAsJsonObject("data");
        try {
            data.addProperty("last_1d", 5);
            page(activity, PerformanceFragment.class).onRefresh();
            // The first card shows last_1d, so after it is set to 5 and the tab refreshed, the
            // card reads 5 kmpl.
            assertTrue(Home.waitFor(() -> text(card(cards, 0)).equals("Fuel mileage: 5 kmpl")));

            // Its view made again, as a pager does for a page it let go, the tab still takes the answer.
            PerformanceFragment tab = page(activity, PerformanceFragment.class);
            // Detaching and attaching with commitNow tears down and rebuilds the fragment's view
            // synchronously, before the refresh is asked for.
            tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
            tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
            data.addProperty("last_1d", 6);
            tab.onRefresh();
            // The list is looked up again because the re-attached fragment has a new view.
            RecyclerView again = tab.getView().findViewById(R.id.rv_performance);
            assertTrue(Home.waitFor(() -> text(card(again, 0)).equals("Fuel mileage: 6 kmpl")));

            // Offline, a refresh asks nothing and its spinner stops.
            ConnectivityManager connectivity = (ConnectivityManager) LocoApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            // With a null active network, anything that asks the connectivity service sees the
            // device as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            try {
                tab.onRefresh();
                // An offline refresh must stop its spinner straight away instead of waiting on a
                // request.
                assertFalse(((SwipeRefreshLayout) tab.getView().findViewById(R.id.swiper)).isRefreshing());
            } finally {
                // The saved network info is put back even if the assertion fails, so the device is
                // online again afterwards.
                shadowOf(connectivity).setActiveNetworkInfo(network);
            }
        } finally {
            // Restores last_1d to its seeded 4.2 whatever happened above.
            data.addProperty("last_1d", 4.2);
        }
    }

    @Test
    public void theFuelAndTemperatureCardsOpenTheirReports() throws Exception {
        VehicleDetailActivity activity = open(101);
        RecyclerView cards = performanceTab(activity);

        // By the order asserted earlier, card 1 is fuel level and card 2 is temperature.
        card(cards, 1).itemView.performClick();
        Intent fuel = shadowOf(activity).getNextStartedActivity();
        // The fuel report intent carries the vehicle id under the fuel_report key.
        assertEquals(101L, fuel.getLongExtra("fuel_report", 0));
        assertEquals(Arrays.asList(70f, 62f), readings(fuel, "Fuel report"));

        card(cards, 2).itemView.performClick();
        assertEquals(Arrays.asList(4.5f), readings(shadowOf(activity).getNextStartedActivity(), "Temperature report"));
    }

    /** The report the intent opens: its title, and the values its chart plots once they have come. */
    private static List<Float> readings(Intent intent, String title) throws Exception {
        // The report is built from the very intent the card started, so it sees the same extras.
        SubPerformanceActivity report = Robolectric.buildActivity(SubPerformanceActivity.class, intent).setup().get();
        assertEquals(title, report.getSupportActionBar().getTitle());
        // The chart is the root view of the fragment placed in the report's frame layout.
        LineChart chart = (LineChart) report.getSupportFragmentManager().findFragmentById(R.id.subreport_frame_layout).getView();
        // Chart data arrives after a request, so the entries are read only once it is set.
        assertTrue(Home.waitFor(() -> chart.getData() != null));
        List<Float> values = new ArrayList<>();
        // Only the first data set is read, and values keep the chart's entry order.
        for (Entry point : ((LineDataSet) chart.getData().getDataSetByIndex(0)).getEntries()) {
            values.add(point.getY());
        }
        return values;
    }
}
