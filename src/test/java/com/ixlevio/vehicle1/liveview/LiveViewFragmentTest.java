/*
 * Drives the vehicle detail screen's Live View through Robolectric. Each test signs in with the
 * server Home.signIn returns, opens a vehicle with openLoaded, and then picks overflow entries by
 * title with choose. The vehicle tests in the other files also use these two helpers, so
 * openLoaded's wait for map markers is where all of them learn that the Live View has drawn the
 * vehicle. The single test checks each menu choice in turn: the intent it starts or the dialog it
 * shows, and for Settings the change it leaves on the server's first vehicle record.
 */
package com.ixlevio.vehicle1.liveview;

import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.map;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.open;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceAutocompleteActivity;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.overflowmenu.PowerMenuItem;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LiveViewFragmentTest {

    /**
     * Set before each test from Home.signIn; the test reads and edits its vehicles list directly
     * to see what the screen sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    /** Opens the Live View's overflow menu and chooses the entry with the title. */
    public static void choose(VehicleDetailActivity activity, String title) {
        // The menu is a popup window rather than a standard options menu, so after the click its
        // list is fetched from the application's latest popup window.
        shadowOf(activity).clickMenuItem(R.id.action_three_dots_vehicle);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.power_menu_listView);
        // Matching is on the exact PowerMenuItem title, so a caller must pass the full label,
        // including any parenthesised part such as the company in an End duty entry.
        for (int i = 0; i < menu.getCount(); i++) {
            if (((PowerMenuItem) menu.getItemAtPosition(i)).getTitle().equals(title)) {
                menu.performItemClick(null, i, i);
                // Idling the main looper runs the work the click posted, so the started intent or
                // shown dialog exists before choose returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row's title equals the one asked for, which fails the test instead
        // of doing nothing.
        fail("no overflow entry " + title);
    }

    /** The detail screen of the vehicle, once its Live View shows it. */
    public static VehicleDetailActivity openLoaded(long vehicleId) throws Exception {
        VehicleDetailActivity activity = open(vehicleId);
        GoogleMap map = map(page(activity, LiveViewFragment.class));
        // A map marker is taken as the sign that the vehicle's position has loaded; the assertion
        // fails if waitFor reports that no marker came.
        assertTrue(Home.waitFor(() -> !map.getMarkers().isEmpty()));
        return activity;
    }

    @Test
    public void theOverflowMenuOpensWhatEachEntryNames() throws Exception {
        VehicleDetailActivity activity = openLoaded(101);
        ShadowActivity screen = shadowOf(activity);

        // Every choose is followed by taking the next started activity, so each intent is consumed
        // before the next entry is tried and the checks stay in order.
        choose(activity, "Navigate");
        assertEquals("google.navigation:q=18.5204,73.8567", screen.getNextStartedActivity().getDataString());
        choose(activity, "History");
        Intent history = screen.getNextStartedActivity();
        assertEquals("com.ixlevio.vehicle1.history.VehicleHistoryActivity", history.getComponent().getClassName());
        assertEquals(101, history.getLongExtra("vehicle_id", 0));
        choose(activity, "Find nearest vehicle");
        assertEquals("com.ixlevio.assetlocator.NearestAssetLocatorActivity", screen.getNextStartedActivity().getComponent().getClassName());

        // ETA starts the place search for a result; the test builds that search activity itself
        // from the same intent, picks its first listed place, and feeds the result back to the
        // detail screen.
        choose(activity, "ETA");
        Intent search = screen.getNextStartedActivityForResult().intent;
        // Seeding one place makes row 0 of the search's list that place, whose coordinates become
        // the destination below.
        PlaceAutocompleteActivity.setPlaces(new Place("Swargate", "Swargate, Pune", new LatLng(18.5, 73.86)));
        Activity places = Robolectric.buildActivity(PlaceAutocompleteActivity.class, search).setup().get();
        // The result list is reached by position: the second child of the first view under the
        // content root.
        ListView found = (ListView) ((ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        found.performItemClick(null, 0, 0);
        // Once the result is delivered, the directions link uses the vehicle's position as origin
        // and the chosen place's coordinates as destination.
        screen.receiveResult(search, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=18.5204,73.8567&destination=18.5,73.86",
                screen.getNextStartedActivity().getDataString());

        choose(activity, "Share location");
        AlertDialog share = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView link = share.findViewById(android.R.id.message);
        // The link text fills in after a request, so the test waits until it starts with the
        // tracking path for vehicle 101 before pressing share.
        assertTrue(Home.waitFor(() -> link.getText().toString().startsWith("https://app.ixlevio.example/track/101?")));
        share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = screen.getNextStartedActivity();
        // Share starts a chooser; the text inside its wrapped intent must be the same link the
        // dialog showed.
        assertEquals(link.getText().toString(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        choose(activity, "Settings");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Picking the first Settings option is expected to set immobilized to true on the server's
        // first vehicle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Home.waitFor(() -> server.list("vehicles").get(0).getAsJsonObject().has("immobilized")
                && server.list("vehicles").get(0).getAsJsonObject().get("immobilized").getAsBoolean()));
        // Removing the flag leaves the record without the field this test added.
        server.list("vehicles").get(0).getAsJsonObject().remove("immobilized");
    }
}
