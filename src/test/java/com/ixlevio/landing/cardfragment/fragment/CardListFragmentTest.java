/*
 * Robolectric tests of the card tab of the home screen, run against a StandInServer whose JSON
 * data the tests edit directly. openCards grants the card permissions, puts prepaid cards and a
 * FASTag list into the server's resources, reloads the caches and opens the landing activity on
 * pager item 2. restore, run after each test, closes that activity and writes the saved server
 * data back. Both share the static controller and saved copies, so restore must follow an
 * openCards call. Rows are read through VehicleListFragmentTest's row and shown helpers.
 */
package com.ixlevio.landing.cardfragment.fragment;

import static com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragmentTest.row;
import static com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.freedomcorp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevio.core.initialiser.AppInitialiser;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CardListFragmentTest {

    /**
     * Deep copies taken by openCards before it edits anything, so restore can put the server back
     * for the next test.
     */
    private static JsonObject savedResources;
    private static JsonArray savedPrepaid;
    private static JsonArray savedFuel;
    /**
     * The activity opened by the last openCards call; restore ends its lifecycle.
     */
    private static ActivityController<LandingActivity> home;

    /**
     * Lets the signed-in user see cards, gives them the prepaid cards of cards.json and these FASTags,
     * and opens the home screen on its card tab.
     */
    public static View openCards(StandInServer server, String fastags) throws Exception {
        JsonObject resources = server.data.getAsJsonObject("resources");
        // Copied before the permission and list edits below, so the saved copy holds the values
        // from before the test.
        savedResources = resources.deepCopy();
        savedPrepaid = server.list("prepaid_cards").deepCopy();
        savedFuel = server.list("fuel_cards").deepCopy();
        resources.getAsJsonObject("permissions").addProperty("card_read", true);
        resources.getAsJsonObject("permissions").addProperty("fastag_write", true);
        // The server's own prepaid list is added, not a copy, so later server-side changes to
        // those cards also show under resources.
        resources.add("prepaid_cards", server.list("prepaid_cards"));
        resources.add("fastags", JsonParser.parseString(fastags));
        // Caches are reloaded after the edits and before the activity is built, so the home screen
        // sees the new permissions and lists.
        AppInitialiser.getInstance().softInit();
        home = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity landing = home.get();
        ((ViewPager) landing.findViewById(R.id.landing_pager)).setCurrentItem(2);
        // The card fragment appears only after the pager has settled. The wait's result is
        // ignored, so if the fragment never appears the next line fails on null.
        Home.waitFor(() -> Home.tab(landing, CardListFragment.class) != null);
        return Home.tab(landing, CardListFragment.class).getView();
    }

    /** Closes the home screen and puts the server's cards and resources back as they were. */
    public static void restore(StandInServer server) {
        // The full pause, stop and destroy sequence lets the activity and its fragments release
        // what they hold before the next test.
        home.pause().stop().destroy();
        // Entries are written back by position, which undoes any change the server made to the
        // existing cards during the test.
        for (int i = 0; i < savedPrepaid.size(); i++) {
            server.list("prepaid_cards").set(i, savedPrepaid.get(i));
        }
        server.list("fuel_cards").set(0, savedFuel.get(0));
        for (String key : new String[]{"permissions", "prepaid_cards", "fastags"}) {
            server.data.getAsJsonObject("resources").add(key, savedResources.get(key));
        }
    }

    public static RecyclerView list(View cards) {
        return cards.findViewById(R.id.cards_recycler);
    }

    public static AlertDialog latestDialog() {
        // Runs pending main-thread work first, so a dialog that was posted rather than shown at
        // once is the one returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Keys and values are unquoted; Gson's parseString reads this leniently. FT1 carries
     * last-transaction fields and FT2 has none, so the two rows show different details.
     */
    private static final String FASTAGS = "[{id: FT1, assigned_to: 101, status: 11, serial_number: S1, last_txn_amount: 120,"
            + " last_txn_ts: 1700000000000, last_txn_toll_name: Khed}, {id: FT2, assigned_to: 102, status: 7, serial_number: S2}]";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    @After
    public void tearDown() {
        // Every test here calls openCards, so the static controller is always set when restore
        // runs.
        restore(server);
    }

    @Test
    public void listsTheCardsOfEachTypeByTab() throws Exception {
        View cards = openCards(server, "[]");
        // The default tab lists the two prepaid cards, and the second has no vehicle, so it shows
        // the "No vehicle" text.
        assertEquals(Arrays.asList("6080 0000 0000 0501", "6080 0000 0000 0502"), shown(list(cards), R.id.card_number));
        assertEquals(Arrays.asList("MH12AB1234", "No vehicle"), shown(list(cards), R.id.vehicle_number));
        assertEquals("₹ 4,950.50", ((TextView) cards.findViewById(R.id.et_balance)).getText().toString());

        // The filter row's child with id 3 narrows the list to the single card whose vehicle is
        // DL01CD5678.
        cards.findViewById(R.id.ll_filters).findViewById(3).performClick();
        assertEquals(Arrays.asList("DL01CD5678"), shown(list(cards), R.id.vehicle_number));

        // The filter with id 5 has no cards, so the placeholder shows and the adapter is empty.
        cards.findViewById(R.id.ll_filters).findViewById(5).performClick();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.placeholder).getVisibility());
        assertEquals(0, list(cards).getAdapter().getItemCount());
    }

    @Test
    public void fastagRowsShowTheirStatusAndAnActiveOneItsDetails() throws Exception {
        View cards = openCards(server, FASTAGS);
        cards.findViewById(R.id.ll_filters).findViewById(4).performClick();
        // Four rows for two FASTags: S1 and S2 come first, and the last two rows show a fixed text
        // instead of a serial number.
        assertEquals(Arrays.asList("S1", "S2", "XXXXXX-XXX-XXXXXXX", "XXXXXX-XXX-XXXXXXX"), shown(list(cards), R.id.card_number));
        View active = row(list(cards), 0);
        assertEquals(View.VISIBLE, active.findViewById(R.id.paid).getVisibility());
        // FT1's toll name "Khed" leads the last-transaction text, followed by a comma and the
        // time.
        assertTrue(((TextView) active.findViewById(R.id.last_txn_time)).getText().toString().startsWith("Khed, "));
        assertEquals("Confirm vehicle", ((TextView) row(list(cards), 1).findViewById(R.id.vehicle_number)).getText().toString());
        assertEquals(View.VISIBLE, row(list(cards), 2).findViewById(R.id.button_apply).getVisibility());

        active.performClick();
        assertEquals("S1", ((TextView) latestDialog().findViewById(R.id.alertTitle)).getText().toString());
    }

    /**
     * Reads the server's live resources on every call, so the polling waits below see changes as
     * soon as the server makes them.
     */
    private JsonObject fastag(String id) {
        for (JsonElement fastag : server.data.getAsJsonObject("resources").getAsJsonArray("fastags")) {
            if (fastag.getAsJsonObject().get("id").getAsString().equals(id)) {
                return fastag.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aFastagsVehicleIsConfirmedAndAFastagAppliedForOnTheServer() throws Exception {
        View cards = openCards(server, FASTAGS);
        cards.findViewById(R.id.ll_filters).findViewById(4).performClick();
        // A separate holder bound to row 1 is kept, so the test can later rebind the same holder
        // and check that its click behaviour follows the new data.
        RecyclerView.ViewHolder reused = list(cards).getAdapter().createViewHolder(list(cards), 0);
        list(cards).getAdapter().bindViewHolder(reused, 1);
        reused.itemView.findViewById(R.id.vehicle_number).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the server record and a freshly bound row must reflect the confirmation: FT2
        // reaches status 11, the value FT1 starts with, and the row shows its paid view.
        assertTrue(Home.waitFor(() -> fastag("FT2").get("status").getAsInt() == 11
                && row(list(cards), 1).findViewById(R.id.paid).getVisibility() == View.VISIBLE));
        // The row shown again for the now active FASTag no longer asks to confirm a vehicle.
        list(cards).getAdapter().bindViewHolder(reused, 1);
        reused.itemView.findViewById(R.id.vehicle_number).performClick();
        // The latest dialog is still the confirmation already answered above; its not showing
        // means this click opened no new dialog.
        assertFalse(latestDialog().isShowing());

        row(list(cards), 2).findViewById(R.id.button_apply).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // FT103 is checked for null first because the entry only exists once the server has
        // handled the application.
        assertTrue(Home.waitFor(() -> fastag("FT103") != null && fastag("FT103").get("assigned_to").getAsLong() == 103));
        // The row follows the application: under verification, with nothing more to apply for.
        assertTrue(Home.waitFor(() -> row(list(cards), 2).findViewById(R.id.button_apply).getVisibility() == View.GONE));
        // The application changes the existing row instead of adding one, so the count stays at
        // four.
        assertEquals(4, list(cards).getAdapter().getItemCount());
        assertEquals(cards.getContext().getString(R.string.under_verification),
                ((TextView) row(list(cards), 2).findViewById(R.id.card_state)).getText().toString());
        // Clicking the under-verification row is only required to finish without throwing.
        row(list(cards), 2).performClick();
    }

    @Test
    public void searchKeepsTheCardsWhoseNumberOrVehicleHoldsTheQuery() throws Exception {
        View cards = openCards(server, "[]");
        MenuItem search = VehicleListFragmentTest.search((LandingActivity) cards.getContext());
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("mh12", false);
        // The query "mh12" matches "MH12AB1234" despite the case difference, while "0502" matches
        // the card number itself.
        assertEquals(Arrays.asList("6080 0000 0000 0501"), shown(list(cards), R.id.card_number));
        ((SearchView) search.getActionView()).setQuery("0502", false);
        assertEquals(Arrays.asList("6080 0000 0000 0502"), shown(list(cards), R.id.card_number));
    }
}
