/*
 * Drives the prepaid-card list against a StandInServer. Each test taps a card row, picks an action
 * from the list dialog that opens, fills in the dialog found by its fragment tag and presses its
 * button. It then polls the server's prepaid_cards records and the rows on screen. setUp signs in
 * and opens the cards screen before any helper is used, and tearDown puts the server's cards back
 * through CardListFragmentTest.restore so each test starts from the same data.
 */
package com.ixlevio.cards.dialog;

import static com.ixlevio.FirstRun.awaitAnswers;
import static com.ixlevio.landing.cardfragment.fragment.CardListFragmentTest.latestDialog;
import static com.ixlevio.landing.cardfragment.fragment.CardListFragmentTest.list;
import static com.ixlevio.landing.cardfragment.fragment.CardListFragmentTest.openCards;
import static com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragmentTest.row;
import static com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.freedomcorp.R;
import com.google.gson.JsonObject;
import com.ixlevio.landing.cardfragment.fragment.CardListFragmentTest;
import com.ixlevio.landing.landingdashboard.Home;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CardDialogsTest {

    /**
     * Returned by Home.signIn and shared by setUp, card() and tearDown.
     */
    private StandInServer server;
    /**
     * Root view of the opened card list; it is searched for rows and its context gives the
     * fragment manager.
     */
    private View cards;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
        cards = openCards(server, "[]");
        // The home screen's answers come in before a card is changed, so none of them lists the cards as they were.
        awaitAnswers();
    }

    @After
    public void tearDown() {
        CardListFragmentTest.restore(server);
    }

    /** Taps the card row and picks the action (0 mobile number, 1 vehicle); the dialog it opens. */
    private View open(int card, int action, String tag) {
        row(list(cards), card).performClick();
        ListView actions = latestDialog().getListView();
        // The click is given the adapter's own view for that position, as a real tap would be.
        actions.performItemClick(actions.getAdapter().getView(action, null, actions), action, action);
        // Running the main looper lets the dialog fragment's transaction commit, so
        // findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) cards.getContext()).getSupportFragmentManager()
                .findFragmentByTag(tag);
        return dialog.getView();
    }

    private JsonObject card(int index) {
        // Reads the server afresh on every call, so the waitFor lambdas see changes that arrive
        // later.
        return server.list("prepaid_cards").get(index).getAsJsonObject();
    }

    @Test
    public void aCardsNewMobileNumberIsSavedOnTheServer() throws Exception {
        View dialog = open(0, 0, "change_mobile_number");
        ((EditText) dialog.findViewById(R.id.mobileNo)).setText("9123456789");
        dialog.findViewById(R.id.addMoneyButton).performClick();
        // Closed before the keyboard it asked for on resume comes up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // waitFor keeps evaluating the condition until the save reaches the server and reports
        // whether it ever did.
        assertTrue(Home.waitFor(() -> card(0).get("msisdn").getAsString().equals("9123456789")));
    }

    @Test
    public void aCardsVehicleIsChangedOnTheServerAndInItsRow() throws Exception {
        View dialog = open(0, 1, "change_vehicle");
        // Before the change, the dialog shows the number of the vehicle the card is linked to now.
        assertEquals("MH12AB1234", ((TextView) dialog.findViewById(R.id.old_vehicle_number_text)).getText().toString());
        ((Spinner) dialog.findViewById(R.id.vehicle_number_spinner)).setSelection(1);
        dialog.findViewById(R.id.addMoneyButton).performClick();
        // Spinner position 1 here leads to vehicle id 102, whose number DL01CD5678 must also show
        // in the card's row.
        assertTrue(Home.waitFor(() -> card(0).get("vehicle_id").getAsLong() == 102
                && shown(list(cards), R.id.vehicle_number).get(0).equals("DL01CD5678")));
    }

    @Test
    public void linkingAVehicleIsRefusedUntilOneIsSelected() throws Exception {
        // Card 1 starts with no vehicle_id, so it has no vehicle linked.
        View dialog = open(1, 1, "change_vehicle");
        // Pressing the button with no vehicle chosen shows a toast, keeps the dialog open and
        // sends nothing to the server.
        dialog.findViewById(R.id.addMoneyButton).performClick();
        assertEquals("Select a vehicle first", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShown());
        assertFalse(card(1).has("vehicle_id"));

        ((Spinner) dialog.findViewById(R.id.vehicle_number_spinner)).setSelection(2);
        // Position 2 leads to id 102 for this card, while position 1 did for card 0, so the
        // spinner's positions differ between these two cards.
        dialog.findViewById(R.id.addMoneyButton).performClick();
        assertTrue(Home.waitFor(() -> card(1).has("vehicle_id") && card(1).get("vehicle_id").getAsLong() == 102
                && shown(list(cards), R.id.vehicle_number).equals(Arrays.asList("MH12AB1234", "DL01CD5678"))));
    }
}
