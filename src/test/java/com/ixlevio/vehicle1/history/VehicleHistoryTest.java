/*
 * Exercises the vehicle history screen: its route on the map, stop markers, figures, passbook,
 * bottom sheet and empty-range toast. It runs against a freshly started StandInServer, whose
 * "track_points" list is the source for the expected route. Every test assigns screen, and
 * tearDown pauses, stops and destroys it. The helpers open the screen through VehicleNavigator,
 * wait for a fragment's map, select track points by vehicle and time window, and turn the seed
 * data's "minutes_ago" into timestamps. Waits use FirstRun.waitUntil and awaitAnswers, and poll
 * from the detail test advances the main looper.
 */
package com.ixlevio.vehicle1.history;

import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.awaitAnswers;
import static com.ixlevio.FirstRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.page;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.poll;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;
import com.ixlevio.vehicle1.passbook.VehiclePassbookAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleHistoryTest {

    private StandInServer server;
    /**
     * Kept so tearDown can end the activity's lifecycle; each test must assign it.
     */
    private ActivityController<VehicleHistoryActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
    }

    @After
    public void tearDown() {
        // Runs after every test; a test that left screen unassigned would fail here with a null
        // reference.
        screen.pause().stop().destroy();
    }

    /** Opens the vehicle's history as the app's navigator does; the test closes it. */
    public static ActivityController<VehicleHistoryActivity> openHistory(long vehicleId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new VehicleNavigator().openVehicleHistory(from, vehicleId);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Confirms the navigator's intent targets the history screen before building it.
        assertScreen(VehicleHistoryActivity.class, intent);
        return Robolectric.buildActivity(VehicleHistoryActivity.class, intent).setup();
    }

    public static GoogleMap mapOf(Fragment screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Blocks until the async map callback has stored the map.
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    /** The positions the vehicle reported to the stand-in server between the two times. */
    public static List<LatLng> pointsSince(StandInServer server, long vehicleId, long start, long end) {
        List<LatLng> points = new ArrayList<>();
        for (JsonElement item : server.list("track_points")) {
            JsonObject point = item.getAsJsonObject();
            long ts = point.get("ts").getAsLong();
            // Both ends of the window are inclusive, and points keep the server's order, which is
            // the order the polyline is compared in.
            if (point.get("vehicle_id").getAsLong() == vehicleId && ts >= start && ts <= end) {
                points.add(new LatLng(point.get("lat").getAsDouble(), point.get("lng").getAsDouble()));
            }
        }
        return points;
    }

    /** The time that the history data's "minutes_ago" stands for: they are counted from the server's start. */
    public static long minutesAgo(StandInServer server, long minutes) {
        JsonObject point = server.list("track_points").get(0).getAsJsonObject();
        // Takes the first point as reference: with ts T and minutes_ago 10, minutesAgo(server, 30)
        // is T + (10 - 30) * 60000, which is 20 minutes before T.
        return point.get("ts").getAsLong() + (point.get("minutes_ago").getAsLong() - minutes) * 60000;
    }

    private static String figure(Activity activity, int layoutId) {
        // Each figure layout holds a TextView with id value, so the layout id selects which figure
        // is read.
        return ((TextView) activity.findViewById(layoutId).findViewById(R.id.value)).getText().toString();
    }

    @Test
    public void historyShowsTheRouteStopsRunningTimeDistanceAndPassbookOfThePickedRange() {
        screen = openHistory(101);
        VehicleHistoryActivity activity = screen.get();
        GoogleMap map = mapOf(activity.getSupportFragmentManager().findFragmentByTag("history"));
        // A filled distance figure shows the first range has loaded.
        waitUntil(() -> !figure(activity, R.id.distace_travel_layout).isEmpty());
        // Today's range is asked for twice (by the screen and by its range picker): both answers come in first.
        awaitAnswers();

        // Last 7 days holds every point the vehicle reported: parked overnight, a trip, two in the last hour.
        ((Spinner) activity.findViewById(R.id.date_spinner)).setSelection(2);
        // Bounds of 0 and Long.MAX_VALUE take every point of vehicle 101.
        List<LatLng> all = pointsSince(server, 101, 0, Long.MAX_VALUE);
        // Waits on the route and the stop figure together, so both of their answers have arrived.
        waitUntil(() -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getPoints().equals(all)
                && figure(activity, R.id.stoppage_layout).equals("25 h 34 min"));
        // The stops and the speed stretches (running time, distance) are answers of their own.
        awaitAnswers();
        assertEquals(all, map.getPolylines().get(0).getPoints());
        assertEquals("25 h 34 min", figure(activity, R.id.stoppage_layout));
        assertEquals("0 h 28 min", figure(activity, R.id.total_travel_layout));
        assertEquals("10.28 km", figure(activity, R.id.distace_travel_layout));
        // The four stops, the start and end of the route and the vehicle that plays it back (at the start).
        List<LatLng> markers = new ArrayList<>();
        map.getMarkers().forEach(marker -> markers.add(marker.getPosition()));
        // Four stops, start, end and the playback vehicle make 7 markers.
        assertEquals(7, markers.size());
        // Three markers sit on the first point: the start, the playback vehicle and one stop.
        assertEquals(3, Collections.frequency(markers, all.get(0)));
        assertTrue(markers.contains(all.get(all.size() - 1)));

        RecyclerView passbook = activity.findViewById(R.id.vehicle_passbook_recycler);
        // Every live passbook hears each answer on the bus, so the range's own answer is awaited as a whole.
        waitUntil(() -> passbook.getAdapter().getItemCount() == 4 && "Debit of ₹1,500".equals(
                ((VehiclePassbookAdapter) passbook.getAdapter()).getItem(3).getDescription()));
    }

    @Test
    public void openedFromTheLiveViewItsPassbookListsTheRangesEvents() throws Exception {
        Home.signIn();
        // Opens the detail screen like VehicleDetailActivityTest.open, but keeps the controller so
        // it can be paused and stopped below.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new VehicleNavigator().openVehicleDetails(list, 101);
        ActivityController<VehicleDetailActivity> detail =
                Robolectric.buildActivity(VehicleDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        LiveViewFragment live = page(detail.get(), LiveViewFragment.class);
        RecyclerView livePassbook = live.getView().findViewById(R.id.vehicle_passbook_recycler);
        // The live view's passbook has loaded its 4 entries before history is opened.
        waitUntil(() -> livePassbook.getAdapter().getItemCount() == 4);
        live.getView().findViewById(R.id.open_history).performClick();
        Intent intent = shadowOf(detail.get()).getNextStartedActivity();
        // The detail screen goes to the background before history starts, as it would on a real
        // navigation.
        detail.pause().stop();
        screen = Robolectric.buildActivity(VehicleHistoryActivity.class, intent).setup();
        // Today's range requests finish before the range is changed.
        awaitAnswers();

        ((Spinner) screen.get().findViewById(R.id.date_spinner)).setSelection(2);
        RecyclerView passbook = screen.get().findViewById(R.id.vehicle_passbook_recycler);
        waitUntil(() -> passbook.getAdapter().getItemCount() == 4);
        assertEquals(4, passbook.getAdapter().getItemCount());
    }

    @Test
    public void historyBackFromTheBackStackDrawsThePickedRange() {
        screen = openHistory(101);
        VehicleHistoryActivity activity = screen.get();
        // The fragment instance is kept across the round trip; only its view is rebuilt.
        Fragment history = activity.getSupportFragmentManager().findFragmentByTag("history");
        awaitAnswers();
        // Another screen goes over it and back: its view is made again.
        activity.showFragment(new Fragment(), true, "other");
        // Commits the showFragment transaction so the pop below has a back-stack entry to remove.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();
        // The map is looked up after the pop, from the rebuilt view.
        GoogleMap map = mapOf(history);
        awaitAnswers();

        ((Spinner) activity.findViewById(R.id.date_spinner)).setSelection(2);
        List<LatLng> all = pointsSince(server, 101, 0, Long.MAX_VALUE);
        waitUntil(() -> map.getPolylines().size() == 1 && map.getPolylines().get(0).getPoints().equals(all));
        assertEquals(all, map.getPolylines().get(0).getPoints());
    }

    @Test
    public void openingTheSheetShrinksTheCardAndShadesItsBackgroundAsItSlides() {
        screen = openHistory(101);
        VehicleHistoryActivity activity = screen.get();
        CardView card = activity.findViewById(R.id.top_card);
        // The card's starting left margin is the reference for the expected shrink.
        int margin = ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).leftMargin;
        // Past halfway the card's margin shrinks linearly to 0; fully open, the background is white_100.
        List<String> wrong = new ArrayList<>();
        ImprovedBottomSheetBehavior<View> sheet = ImprovedBottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet_cardview));
        sheet.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
            }

            @Override
            public void onSlide(View view, float offset) {
                int shown = ((ViewGroup.MarginLayoutParams) card.getLayoutParams()).leftMargin;
                // e.g. margin 32 at offset 0.75 expects (int) (0.25 * 32) = 8; offsets up to 0.5
                // are not checked.
                if (offset > 0.5f && shown != (int) ((1 - offset) * margin)) {
                    // Mismatches are collected, so the assertion after the slide reports every
                    // wrong offset at once.
                    wrong.add(offset + ": " + shown);
                }
            }
        });
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        waitUntil(() -> {
            // Each step advances the looper by 16 ms, about one frame, so the settling animation
            // moves forward until the sheet is expanded.
            poll(16);
            return sheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
        });
        // An empty list means every slide step past halfway had the expected margin.
        assertEquals(Collections.emptyList(), wrong);
        assertEquals(activity.getColor(R.color.white_100),
                ((ColorDrawable) activity.findViewById(R.id.relative_layout).getBackground()).getColor());
    }

    @Test
    public void aRangeWithoutLocationsSaysSo() {
        screen = openHistory(102);
        // Waits for any toast, then checks that it is the no-location message for vehicle 102.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(LocoApplication.getInstance().getString(R.string.no_loc_avl), ShadowToast.getTextOfLatestToast());
    }
}
