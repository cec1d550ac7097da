/*
 * Checks the passbook list on vehicle 102's Live View in three steps: the first page of ten
 * events, a page request that fails and is asked for again on the next scroll, and a poll that
 * puts a newly added server event at the top. The test edits the server's passbook_events list in
 * place. Finally blocks restore that list, so each step leaves the seeded events as they were.
 */
package com.ixlevio.vehicle1.passbook;

import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.page;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.poll;
import static com.ixlevio.vehicle1.liveview.LiveViewFragmentTest.openLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevio.FirstRun;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VehiclePassbookControllerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    @Test
    public void thePassbookListsTheVehiclesEventsPageByPageAndPollsWhileOpen() throws Exception {
        LiveViewFragment live = page(openLoaded(102), LiveViewFragment.class);
        RecyclerView list = live.getView().findViewById(R.id.vehicle_passbook_recycler);
        VehiclePassbookAdapter events = (VehiclePassbookAdapter) list.getAdapter();
        // The first page holds ten events; descriptions are checked with contains, so only the
        // place or reading inside each one matters.
        assertTrue(Home.waitFor(() -> events.getItemCount() == 10));
        assertTrue(events.getItem(0).getDescription().contains("Bengaluru depot"));
        assertTrue(events.getItem(1).getDescription().contains("76"));
        // After a poll, the first bound row must show the same description the adapter holds at
        // position 0.
        poll(100);
        assertEquals(events.getItem(0).getDescription(),
                ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.event_name)).getText().toString());

        // A page that fails to come stops the loading, and the next scroll asks for it again.
        JsonArray seeded = server.list("passbook_events");
        // With the list gone, the page asked for by the scroll cannot be answered; the list goes
        // back in the finally block even if that step throws.
        server.data.remove("passbook_events");
        try {
            list.scrollBy(0, 10000);
            FirstRun.awaitAnswers();
        } finally {
            server.data.add("passbook_events", seeded);
        }
        // A failed page must hide the loading spinner rather than leave it running.
        assertEquals(View.GONE, live.getView().findViewById(R.id.main_progress).getVisibility());
        // Scrolling back and then down again asks for the page once more, now answered with two
        // more events, twelve in all.
        list.scrollBy(0, -100);
        list.scrollBy(0, 10000);
        assertTrue(Home.waitFor(() -> events.getItemCount() == 12));
        assertTrue(events.getItem(11).getDescription().contains("320"));

        JsonObject newest = new JsonObject();
        newest.addProperty("vehicle_id", 102);
        newest.addProperty("ts", System.currentTimeMillis());
        newest.addProperty("type", 0);
        // The event is added to the server list directly; stamped with the current time, it is the
        // newest event, and the poll should place it first.
        server.list("passbook_events").add(newest);
        try {
            // Location tracking is stopped first, and the passbook poll is still expected to bring
            // in the new event.
            live.stopLocationTracking();
            poll(1000);
            assertTrue(Home.waitFor(() -> events.getItemCount() == 13));
            assertEquals(newest.get("ts").getAsLong(), events.getItem(0).getEventTime());
        } finally {
            // Taking the added event out leaves the server list as seeded.
            server.list("passbook_events").remove(newest);
        }
    }
}
