package com.ixlevio.reports.movementmap;

import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.awaitAnswers;
import static com.ixlevio.FirstRun.waitUntil;
import static com.ixlevio.vehicle1.history.VehicleHistoryTest.mapOf;
import static com.ixlevio.vehicle1.history.VehicleHistoryTest.minutesAgo;
import static com.ixlevio.vehicle1.history.VehicleHistoryTest.pointsSince;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.reporting.router.PassbookRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MovementReportFragmentTest {

    private StandInServer server;
    /**
     * Set by openReport; tearDown uses it, so every test must open a report first.
     */
    private ActivityController<MovementReportActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        // The server's vehicle JSON is mapped to Vehicle objects with Gson and put in the cache,
        // which the report screen reads the vehicle from.
        List<Vehicle> vehicles = new Gson().fromJson(server.list("vehicles"), new TypeToken<List<Vehicle>>() { }.getType());
        VehicleCache.getInstance().setDataList(vehicles);
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys the screen in lifecycle order, so its work from one test does
        // not run into the next.
        screen.pause().stop().destroy();
    }

    private MovementReportActivity openReport(long vehicleId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The report is opened the way the app opens it, through the router, and the intent it
        // starts is then used to build the screen.
        new PassbookRouter().openVehicleReport(from, vehicleId, PassbookRouter.MOVEMENT_REPORT);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertScreen(MovementReportActivity.class, intent);
        screen = Robolectric.buildActivity(MovementReportActivity.class, intent).setup();
        return screen.get();
    }

    private static String text(Activity activity, int id) {
        // Reads a TextView's current text; throws if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theReportListsTheTripsOfTheRangeAndDrawsThePickedOne() {
        MovementReportActivity activity = openReport(101);
        Fragment report = activity.getSupportFragmentManager().findFragmentByTag("movements");
        // The GoogleMap inside the report fragment, whose polylines show the drawn route.
        GoogleMap map = mapOf(report);
        waitUntil(() -> activity.findViewById(R.id.progress_bar_content).getVisibility() == View.GONE);
        // A range's trips and its newest trip's route are drawn as they come (Today's twice, asked by the screen
        // and by its range picker), in whatever order: every answer asked for comes in before the next step.
        awaitAnswers();

        // Last 7 days: the trip a day ago and the two of the last hour, newest first; the newest is drawn.
        ((Spinner) activity.findViewById(R.id.date_spinner)).setSelection(2);
        // The newest trip's route: every point of vehicle 101 from 27 minutes before the server's
        // clock onward, with no upper bound.
        List<LatLng> newest = pointsSince(server, 101, minutesAgo(server, 27), Long.MAX_VALUE);
        // The count text and the drawn route may update in either order, so both are awaited
        // together.
        waitUntil(() -> text(activity, R.id.movement_count_tv).startsWith("3 ") && !map.getPolylines().isEmpty()
                && map.getPolylines().get(0).getPoints().equals(newest));
        awaitAnswers();
        assertEquals("MH12AB1234", text(activity, R.id.vehicle_number));
        assertEquals("3 movements", text(activity, R.id.movement_count_tv));
        assertEquals(newest, map.getPolylines().get(0).getPoints());

        RecyclerView trips = activity.findViewById(R.id.recycler_view);
        assertEquals(3, trips.getAdapter().getItemCount());
        // Position 2 is the oldest of the three trips, as the list is newest first.
        trips.findViewHolderForAdapterPosition(2).itemView.performClick();
        long dayAgo = minutesAgo(server, 1577);
        // The oldest trip's points: a ten-minute window, 10 × 60000 ms, starting 1577 minutes
        // before the server's clock.
        List<LatLng> oldest = pointsSince(server, 101, dayAgo, dayAgo + 10 * 60000);
        // Picking a trip replaces the drawn route, so exactly one polyline must remain.
        waitUntil(() -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getPoints().equals(oldest));
        assertEquals(oldest, map.getPolylines().get(0).getPoints());
    }

    @Test
    public void aRangeWithoutTripsSaysSo() {
        // Vehicle 102 is expected to have no trips in the default range.
        openReport(102);
        // The toast appears after the server answers, so the test polls for it.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(LocoApplication.getInstance().getString(R.string.no_mv_found), ShadowToast.getTextOfLatestToast());
    }
}
