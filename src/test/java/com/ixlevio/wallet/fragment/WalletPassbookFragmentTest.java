/*
 * Runs the wallet passbook screens under Robolectric against the server Home.signIn returns,
 * checking what they show against that server's own lists. Each test seeds or counts
 * "wallet_txns", "wallets" or "payments", opens the landing screen, clicks the dashboard card
 * tagged 2 to start WalletActivity, and reads the "wallet_passbook" fragment's views. Screens fill
 * in asynchronously, so steps wait with Home.waitFor or awaitAnswers before asserting. Every
 * activity started through start is kept in opened and destroyed after the test.
 */
package com.ixlevio.wallet.fragment;

import static com.ixlevio.FirstRun.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.wallet.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WalletPassbookFragmentTest {

    /**
     * Set anew by each setUp; tests add to and read its lists and compare them with what the
     * screens show.
     */
    private StandInServer server;
    /**
     * Holds every controller that start builds, so tearDown can destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    /** A passbook left open would take the next test's answers too. */
    @After
    public void tearDown() {
        opened.forEach(ActivityController::destroy);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // fragments and views exist when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Taps the Yes wallet's card on the dashboard and opens the passbook it starts. */
    private View openYesWalletPassbook() throws Exception {
        LandingActivity landing = Home.open();
        LinearLayout cards = Home.tab(landing, DashboardFragment.class).getView().findViewById(R.id.dashboard_cards);
        // Dashboard cards arrive asynchronously; without this wait findViewWithTag gives null and
        // the click below throws.
        assertTrue(Home.waitFor(() -> cards.findViewWithTag(2) != null));
        cards.findViewWithTag(2).performClick();
        // The click only records the intent in the landing activity's shadow; starting it here is
        // what creates the WalletActivity.
        return passbook(start(WalletActivity.class, shadowOf(landing).getNextStartedActivity()));
    }

    private static View passbook(WalletActivity wallet) {
        // If the activity added no fragment under this tag, fragment is null and getView throws
        // NullPointerException.
        Fragment fragment = wallet.getSupportFragmentManager().findFragmentByTag("wallet_passbook");
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String rupees(double amount) {
        // Matches how the screen is expected to show money: the rupee sign, a space, then
        // MoneyFormatter's text.
        return "₹ " + com.ixlevio.util.MoneyFormatter.format(amount);
    }

    /**
     * Times are in seconds and the title joins category and time, e.g. "fuel 1600000000"; the
     * transaction is returned so a test can read its amount back.
     */
    private JsonObject addTransaction(String type, String category, double amount, long time) {
        JsonObject txn = new JsonObject();
        txn.addProperty("wallet_type", 2);
        txn.addProperty("title", category + " " + time);
        txn.addProperty("txn_type", type);
        txn.addProperty("category", category);
        txn.addProperty("amount", amount);
        txn.addProperty("time", time);
        server.list("wallet_txns").add(txn);
        return txn;
    }

    /**
     * Filters the server's whole list, so transactions already on the server count as well as
     * those a test added.
     */
    private List<JsonObject> yesTransactions() {
        List<JsonObject> txns = new ArrayList<>();
        for (JsonElement txn : server.list("wallet_txns")) {
            if (txn.getAsJsonObject().get("wallet_type").getAsInt() == 2) {
                txns.add(txn.getAsJsonObject());
            }
        }
        return txns;
    }

    @Test
    public void yesWalletPassbookShowsTheServersBalanceTotalsAndEveryPageOfTransactions() throws Exception {
        // Adds twelve debits, amounts 10 to 21 at times one second apart, on top of what the
        // server already holds.
        for (int i = 0; i < 12; i++) {
            addTransaction("debit", "fuel", 10 + i, 1600000000L + i);
        }
        // Expected totals are summed over every wallet_type 2 transaction on the server; any
        // txn_type other than "credit" counts as a debit.
        double credits = 0;
        double debits = 0;
        for (JsonObject txn : yesTransactions()) {
            if (txn.get("txn_type").getAsString().equals("credit")) {
                credits += txn.get("amount").getAsDouble();
            } else {
                debits += txn.get("amount").getAsDouble();
            }
        }
        View passbook = openYesWalletPassbook();
        RecyclerView list = passbook.findViewById(R.id.passbook_list);
        // The first wait needs only 10 rows; scrolling to the last one comes before the next wait,
        // which needs the count to equal every transaction on the server.
        assertTrue(Home.waitFor(() -> list.getAdapter().getItemCount() >= 10));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        int total = yesTransactions().size();
        assertTrue(Home.waitFor(() -> list.getAdapter().getItemCount() == total));

        // The balance compared is the server's stored value, not credits minus debits; if several
        // wallets have type 2 the last wins, and if none it stays 0.
        double balance = 0;
        for (JsonElement wallet : server.list("wallets")) {
            if (wallet.getAsJsonObject().get("type").getAsInt() == 2) {
                balance = wallet.getAsJsonObject().get("balance").getAsDouble();
            }
        }
        assertEquals(rupees(balance), text(passbook, R.id.balance_amount));
        assertEquals(rupees(credits), text(passbook, R.id.credit_amount));
        assertEquals(rupees(debits), text(passbook, R.id.debit_amount));
    }

    @Test
    public void aFilterAndThenADateRangeNarrowTheList() throws Exception {
        // Dividing by 1000 gives seconds, the unit of the other times, so this debit falls inside
        // the date range picked below.
        JsonObject recent = addTransaction("debit", "fuel", 75, System.currentTimeMillis() / 1000);
        View passbook = openYesWalletPassbook();
        RecyclerView list = passbook.findViewById(R.id.passbook_list);
        List<JsonObject> txns = yesTransactions();
        // txns is read after the debit above was added, so the expected count includes it.
        assertTrue(Home.waitFor(() -> list.getAdapter().getItemCount() == txns.size()));
        // The list and totals are shown as their answers come: every one asked for comes in before the next step.
        awaitAnswers();

        passbook.findViewById(R.id.passbook_filter).performClick();
        Fragment fragment = ((WalletActivity) passbook.getContext()).getSupportFragmentManager()
                .findFragmentByTag("wallet_passbook");
        // The dialog lives in the passbook fragment's child manager, not the activity's; this wait
        // is not asserted, so a dialog that never appears fails at getView on the next line.
        Home.waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("PASSBOOK_FILTER_DIALOG") != null);
        View dialog = fragment.getChildFragmentManager().findFragmentByTag("PASSBOOK_FILTER_DIALOG").getView();
        // tap finds rows by their exact text, so these names must equal the adapter's items.
        tap(dialog.findViewById(R.id.filter_menus), "Type");
        tap(dialog.findViewById(R.id.filter_options), "Debits");
        dialog.findViewById(R.id.filter_apply).performClick();

        List<JsonObject> debits = new ArrayList<>();
        for (JsonObject txn : txns) {
            if (txn.get("txn_type").getAsString().equals("debit")) {
                debits.add(txn);
            }
        }
        // The filter only proves it narrows the list when the server holds more than one debit and
        // at least one transaction that is not a debit.
        assertTrue(debits.size() > 1 && debits.size() < txns.size());
        assertTrue(Home.waitFor(() -> list.getAdapter().getItemCount() == debits.size()));
        // With only debits listed, the credit total must follow the filter and read zero.
        assertEquals(rupees(0), text(passbook, R.id.credit_amount));
        awaitAnswers();

        // The picker's "Last 7 days": only the debit just made (the others are years old).
        ((Spinner) passbook.findViewById(R.id.date_spinner)).setSelection(3);
        assertTrue(Home.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // The debit total now equals that single transaction's amount, 75.
        assertEquals(rupees(recent.get("amount").getAsDouble()), text(passbook, R.id.debit_amount));
    }

    /** Opens the row of that name in the dialog's list. */
    private static void tap(ListView list, String name) {
        // Items are compared with equals, so they must be the strings themselves; the first match
        // is clicked and no match fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // With a null view this still runs the list's item-click listener for position i,
                // passing i as the row id too.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void addMoneyRefusesNoAmountAndShowsTheUnpaidStatusOfThePayment() throws Exception {
        View passbook = openYesWalletPassbook();
        passbook.findViewById(R.id.addMoneyButton).performClick();
        Activity wallet = (Activity) passbook.getContext();
        com.ixlevio.dashboard.moneyrequest.LoadMoneyActivity loadMoney = start(
                com.ixlevio.dashboard.moneyrequest.LoadMoneyActivity.class, shadowOf(wallet).getNextStartedActivity());
        EditText amount = loadMoney.findViewById(R.id.amoutEt);
        JsonArray payments = server.list("payments");
        // Counted before proceeding so the one new payment is found at index before.
        int before = payments.size();

        // With the field empty, proceeding must set an error on it and start no activity.
        loadMoney.findViewById(R.id.proceedMoneyButton).performClick();
        assertEquals("Enter an amount", amount.getError().toString());
        assertNull(shadowOf(loadMoney).peekNextStartedActivity());

        amount.setText("250");
        loadMoney.findViewById(R.id.proceedMoneyButton).performClick();
        // Proceeding with 250 is asynchronous: once an activity is queued, the server must hold
        // exactly one more payment, still unpaid.
        assertTrue(Home.waitFor(() -> shadowOf(loadMoney).peekNextStartedActivity() != null));
        assertEquals(before + 1, payments.size());
        assertEquals("unpaid", payments.get(before).getAsJsonObject().get("status").getAsString());

        // The queued intent reopens WalletActivity, whose passbook fragment holds the status
        // dialog under "transaction_dialog" in its child manager.
        WalletActivity status = start(WalletActivity.class, shadowOf(loadMoney).getNextStartedActivity());
        Fragment fragment = status.getSupportFragmentManager().findFragmentByTag("wallet_passbook");
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("transaction_dialog");
        // A DialogFragment's content lives in its own window, so the status text is looked up from
        // that window's decor view.
        assertEquals("Payment of ₹ 250: unpaid", text(dialog.getDialog().getWindow().getDecorView(), R.id.transaction_status));
    }
}
