/*
 * Robolectric tests of the dashboard tab. Each test signs in to a fresh StandInServer, opens the
 * home screen through Home, and checks the dashboard views against the server's data: the status
 * pie chart and legend, the vehicle status card, the phone verification dialog, the welcome
 * announcement, the driver card link and the wallet cards. The legend test listens on the default
 * EventBus for the status filter a legend row posts.
 */
package com.ixlevio.landing.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.freedomcorp.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.core.filter.VehicleStatusEvent;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.prefs.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.dionsegijn.konfetti.KonfettiView;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    /**
     * Home.open reloads the caches before building the activity, so the dashboard shows the
     * server's current data.
     */
    private static DashboardFragment openDashboard() throws Exception {
        return Home.tab(Home.open(), DashboardFragment.class);
    }

    @Test
    public void pieChartHoldsTheVehicleCountOfEachStatus() throws Exception {
        // Every label starts at zero, so the chart must hold an entry for each of the four
        // statuses, including those with no vehicles, for the map comparison to pass.
        Map<String, Float> expected = new HashMap<>();
        for (String status : new String[]{"Running", "Halt", "Intermediate", "Off"}) {
            expected.put(status, 0f);
        }
        for (JsonElement vehicle : server.list("vehicles")) {
            int code = vehicle.getAsJsonObject().get("status").getAsInt();
            // Codes 3, 1 and 2 map to Running, Halt and Intermediate; any other code counts as
            // Off. For example, a vehicle with status 1 adds one to Halt.
            String status = code == 3 ? "Running" : code == 1 ? "Halt" : code == 2 ? "Intermediate" : "Off";
            expected.put(status, expected.get(status) + 1);
        }
        PieChart chart = openDashboard().getView().findViewById(R.id.pie_chart);
        Map<String, Float> counts = new HashMap<>();
        for (PieEntry entry : chart.getData().getDataSet().getEntries()) {
            counts.put(entry.getLabel(), entry.getY());
        }
        assertEquals(expected, counts);
        // The centre text is the total vehicle count, a newline and "Vehicles".
        assertEquals(server.list("vehicles").size() + "\nVehicles", chart.getCenterText().toString());
    }

    @Test
    public void statusCardShowsOnceVehiclesComeToAnEmptyList() throws Exception {
        // The cached list is kept so it can be put back after the empty start.
        List<Vehicle> vehicles = VehicleCache.getInstance().getDataList();
        VehicleCache.getInstance().setDataList(new ArrayList<>());
        // The activity is built directly rather than through Home.open, whose cache reload would
        // refill the list emptied above.
        View card = Home.tab(Robolectric.buildActivity(LandingActivity.class).setup().get(), DashboardFragment.class)
                .getView().findViewById(R.id.vehicle_status_card);
        assertEquals(View.GONE, card.getVisibility());

        VehicleCache.getInstance().setDataList(vehicles);
        EventBus.getDefault().post(new DataManagerEvent("VEHICLE_LIST_UPDATED"));
        // The check runs right after post with no waiting, so the fragment must update the card
        // while the event is being delivered.
        assertEquals(View.VISIBLE, card.getVisibility());
    }

    public static class StatusFilters {
        VehicleStatusEvent last;

        @Subscribe
        public void onFilter(VehicleStatusEvent event) {
            last = event;
        }
    }

    @Test
    public void tappingALegendRowPostsItsStatusFilter() throws Exception {
        LinearLayout legend = openDashboard().getView().findViewById(R.id.legend_layout);
        StatusFilters filters = new StatusFilters();
        EventBus.getDefault().register(filters);
        try {
            legend.getChildAt(1).performClick();
        } finally {
            // Unregistered in finally so the subscriber does not stay on the process-wide default
            // bus for later tests.
            EventBus.getDefault().unregister(filters);
        }
        // Legend child 1 posts "Halt" with type 1, matching the status code that the pie chart
        // test maps to Halt.
        assertEquals("Halt", filters.last.getName());
        assertEquals(1, filters.last.getType());
        assertTrue(((TextView) legend.getChildAt(1).findViewById(R.id.tv_vehicle_status)).getText().toString()
                .startsWith("Halt ("));
    }

    /**
     * Returns null when the dashboard never added the dialog.
     */
    private static DialogFragment verifyDialog(DashboardFragment dashboard) {
        return (DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("verify_phone_no_Dash");
    }

    @Test
    public void verifyNumberDialogShowsWhileTheNumberIsUnverified() throws Exception {
        DashboardFragment dashboard = openDashboard();
        assertTrue(verifyDialog(dashboard).getDialog().isShowing());
    }

    @Test
    public void verifyNumberDialogIsNotShownForAVerifiedNumber() throws Exception {
        // signIn clears the default prefs, so the number counts as unverified unless this flag is
        // set before the dashboard opens.
        AppPrefs.getDefault().putBoolean("is_phone_no_verified", true);
        assertNull(verifyDialog(openDashboard()));
    }

    @Test
    public void numberIsVerifiedWithTheOtpTheServerSentAndNotWithAnother() throws Exception {
        // The root view of the dialog's button gives access to all the dialog's fields.
        View dialog = verifyDialog(openDashboard()).getDialog().findViewById(R.id.action_button).getRootView();
        ((EditText) dialog.findViewById(R.id.phone_number)).setText("9876543210");
        dialog.findViewById(R.id.action_button).performClick();
        assertTrue(Home.waitFor(() -> dialog.findViewById(R.id.otp).getVisibility() == View.VISIBLE));
        JsonArray phones = server.list("phones");
        // The server's most recent phone entry holds the OTP sent for this request.
        String otp = phones.get(phones.size() - 1).getAsJsonObject().get("otp").getAsString();

        ((EditText) dialog.findViewById(R.id.otp)).setText(otp.equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.action_button).performClick();
        TextView message = dialog.findViewById(R.id.message);
        assertTrue(Home.waitFor(() -> message.getText().toString().equals("Not accepted, please try again")));
        assertFalse(AppPrefs.getDefault().getBoolean("is_phone_no_verified", false));

        ((EditText) dialog.findViewById(R.id.otp)).setText(otp);
        dialog.findViewById(R.id.action_button).performClick();
        assertTrue(Home.waitFor(() -> AppPrefs.getDefault().getBoolean("is_phone_no_verified", false)));
    }

    @Test
    public void welcomeAnnouncementShowsOnceWithConfetti() throws Exception {
        LandingActivity landing = Home.open();
        assertNotNull(landing.getSupportFragmentManager().findFragmentByTag("ANNOUNCEMENT_DIALOG"));
        KonfettiView konfetti = Home.tab(landing, DashboardFragment.class).getView().findViewById(R.id.konfetti_view);
        assertTrue(konfetti.isActive());
        // A second open in the same test shows no announcement, since the shown state is kept in
        // prefs between opens.
        assertNull(Home.open().getSupportFragmentManager().findFragmentByTag("ANNOUNCEMENT_DIALOG"));
    }

    @Test
    public void driverCardOpensTheLicenceCheckPage() throws Exception {
        openDashboard().getView().findViewById(R.id.driver_layout).performClick();
        // The page is started through the application context, so the application's shadow records
        // the intent.
        Intent page = shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(LocoApplication.getInstance().getString(R.string.parivahan_url), page.getDataString());
    }

    @Test
    public void walletCardsShowEachWalletOfTheUserWithItsBalance() throws Exception {
        LinearLayout cards = openDashboard().getView().findViewById(R.id.dashboard_cards);
        JsonArray wallets = server.list("wallets");
        // Wallets arrive from the server asynchronously; the layout holds one card per wallet once
        // loaded.
        assertTrue(Home.waitFor(() -> cards.getChildCount() == wallets.size()));
        TextView balance = cards.getChildAt(0).findViewById(R.id.wallet_balance);
        // Locale.US keeps the decimal point a dot whatever the machine's locale, with two decimals
        // as the card shows.
        assertEquals(String.format(java.util.Locale.US, "₹ %.2f",
                wallets.get(0).getAsJsonObject().get("balance").getAsDouble()), balance.getText().toString());
    }
}
