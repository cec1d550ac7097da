/*
 * Checks the duty and driver controls on a vehicle's Live View against the records the server
 * keeps. One test assigns a duty through the overflow menu's company list and ends it again,
 * watching the vehicle cache and the server's first vehicle record. The other dials the driver on
 * screen and picks another from the driver dialog. Both start from openLoaded and choose in
 * LiveViewFragmentTest. The driver test copies the server's drivers list first and puts it back in
 * a finally block, because picking a driver changes that list.
 */
package com.ixlevio.vehicle1.location.controller;

import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.page;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.text;
import static com.ixlevio.vehicle1.liveview.LiveViewFragmentTest.choose;
import static com.ixlevio.vehicle1.liveview.LiveViewFragmentTest.openLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DriverControllerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    /**
     * Assumes vehicle 101 is the first entry of the server's vehicles list; the active_duty checks
     * depend on that order.
     */
    private JsonObject vehicle101() {
        return server.list("vehicles").get(0).getAsJsonObject();
    }

    @Test
    public void aDutyAssignedFromTheLiveViewIsEnded() throws Exception {
        VehicleDetailActivity activity = openLoaded(101);
        choose(activity, "Assign duty");
        // The company list arrives after a request, so the test waits for any dialog before
        // casting it.
        assertTrue(Home.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        AlertDialog companies = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two companies are offered and the first is picked.
        assertEquals(2, companies.getListView().getCount());
        companies.getListView().performItemClick(null, 0, 0);
        // The cache gaining an active duty id shows the assignment came back from the server; the
        // server record is then checked for the first company's name.
        assertTrue(Home.waitFor(() -> VehicleCache.getInstance().getItemFromId(101L).getActiveDuty().getId() != null));
        assertEquals("Acme Logistics", vehicle101().getAsJsonObject("active_duty").get("name").getAsString());

        // This title carries the company name, so it only matches while the duty assigned above is
        // active.
        choose(activity, "End duty(Acme Logistics)");
        // Ending counts as done once the server's active_duty object no longer has an id.
        assertTrue(Home.waitFor(() -> !vehicle101().getAsJsonObject("active_duty").has("id")));
    }

    @Test
    public void theDriverIsCalledAndAnotherPicked() throws Exception {
        // deepCopy keeps the seeded drivers apart from the edits the test triggers, so the finally
        // block can restore them.
        JsonArray seeded = server.list("drivers").deepCopy();
        try {
            VehicleDetailActivity activity = openLoaded(101);
            LiveViewFragment live = page(activity, LiveViewFragment.class);
            // The driver row shows the name followed by the phone number, and that number is what
            // the dial intent must carry.
            assertTrue(Home.waitFor(() -> text(live, R.id.driver_name).equals("Ravi Kumar 9876543210")));
            live.getView().findViewById(R.id.call_driver).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:9876543210", dial.getDataString());

            live.getView().findViewById(R.id.select_driver).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog drivers = (AlertDialog) ShadowDialog.getLatestDialog();
            // The driver dialog's list is found by searching its window's view tree for the first
            // RecyclerView.
            RecyclerView list = find(drivers.getWindow().getDecorView());
            // Rows bind only after the drivers load, so the test waits for two children; the
            // second row is the unassigned driver it then picks.
            assertTrue(Home.waitFor(() -> list.getChildCount() == 2));
            assertEquals("Unassigned", ((TextView) list.getChildAt(1).findViewById(R.id.status)).getText().toString());
            list.getChildAt(1).performClick();
            // Picking a driver closes the dialog at once, before the new name has shown.
            assertFalse(drivers.isShowing());
            assertTrue(Home.waitFor(() -> text(live, R.id.driver_name).equals("Suresh Patil 9123456780")));
            // The previous driver loses its vehicle_id on the server once another driver is
            // picked.
            assertFalse(server.list("drivers").get(0).getAsJsonObject().has("vehicle_id"));
        } finally {
            // Adding under an existing key replaces the edited list with the copy taken at the
            // start.
            server.data.add("drivers", seeded);
        }
    }

    /**
     * Depth-first over the view tree: returns the first RecyclerView met, or null when there is
     * none.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
