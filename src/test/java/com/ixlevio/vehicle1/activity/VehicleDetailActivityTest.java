/*
 * Opens the vehicle detail screen as the vehicle list or an app link does, and checks its pages
 * against the vehicles held by the signed-in StandInServer. The public static helpers are shared
 * with other tests. open builds the activity from the intent VehicleNavigator starts, page finds
 * the visible fragment of a type, map waits for the live view's GoogleMap, and poll advances the
 * main looper's clock so timed location polls run. The live-view test edits the server's vehicle
 * record in place and restores it in a finally block.
 */
package com.ixlevio.vehicle1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.ixlevio.FirstRun;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.vehicle1.dashboard.VehicleViewModel;
import com.ixlevio.fuel.NoGpsFragment;
import com.ixlevio.reports.adapter.SuggestionsAdapter;
import com.ixlevio.vehicle1.ExpiredFragment;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VehicleDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    /** The detail screen as the vehicle list opens it. */
    public static VehicleDetailActivity open(long vehicleId) {
        // A bare activity serves as the caller only so the intent VehicleNavigator starts can be
        // captured from it.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        new VehicleNavigator().openVehicleDetails(list, vehicleId);
        return Robolectric.buildActivity(VehicleDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    public static String currentPage(VehicleDetailActivity activity) {
        // The view model records the current page's tag, such as "expired_fragment".
        return ViewModelProviders.of(activity).get(VehicleViewModel.class).getCurrentFragment();
    }

    public static <T extends Fragment> T page(VehicleDetailActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only a visible fragment counts, so attached but hidden pages are skipped; the first
            // match in the manager's order is returned.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static GoogleMap map(LiveViewFragment live) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) live.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Home.waitFor(() -> map[0] != null);
        return map[0];
    }

    /** Runs the location polls due in that time. */
    public static void poll(long millis) {
        // idleFor advances the main looper's clock and runs every task posted with a delay up to
        // that time, such as the next location poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static String text(Fragment fragment, int id) {
        // The fragment's view must exist, so call this only on an attached fragment.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void liveViewShowsTheVehicleWhereTheServerSaysAndFollowsIt() throws Exception {
        VehicleDetailActivity activity = open(102);
        LiveViewFragment live = page(activity, LiveViewFragment.class);
        assertEquals("DL01CD5678", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        GoogleMap map = map(live);
        assertTrue(Home.waitFor(() -> !map.getMarkers().isEmpty()));
        // Lets outstanding server answers land, so the marker is checked at the server's position.
        FirstRun.awaitAnswers();
        assertEquals(new LatLng(12.9716, 77.5946), map.getMarkers().get(0).getPosition());

        // Advancing 2 s runs the due poll, whose answer fills the movement and speed cards.
        poll(2000);
        assertTrue(Home.waitFor(() -> text(live, R.id.last_movement).equals("Intermittent since 30 min from")));
        assertEquals("48.5kmph", text(live, R.id.speed_value_short_card));

        JsonObject vehicle = server.list("vehicles").get(1).getAsJsonObject();
        // A deep copy is kept so the finally block can restore the seeded record for later tests.
        JsonObject seeded = vehicle.deepCopy();
        try {
            vehicle.getAsJsonObject("location").addProperty("lat", 12.98);
            vehicle.getAsJsonObject("location").addProperty("speed", 0);
            vehicle.addProperty("status", 1);
            // "4200" seconds is 70 minutes, which the card shows as "1 h 10 min".
            vehicle.addProperty("movement_since", "4200");
            // A 10 s advance runs the next poll, which picks up the edited record.
            poll(10000);
            assertTrue(Home.waitFor(() -> text(live, R.id.last_movement).equals("Halted since 1 h 10 min from")));
            assertEquals(new LatLng(12.98, 77.5946), map.getMarkers().get(0).getPosition());
            assertEquals("0kmph", text(live, R.id.speed_value_short_card));
        } finally {
            // add replaces each top-level field, including the nested location object, with the
            // copied value.
            seeded.entrySet().forEach(field -> vehicle.add(field.getKey(), field.getValue()));
        }
    }

    @Test
    public void anExpiredVehicleGetsTheExpiredPageAndOneWithoutGpsTheNoGpsPage() throws Exception {
        VehicleDetailActivity expired = open(103);
        ViewPager pager = expired.findViewById(R.id.view_pager);
        assertEquals("expired_fragment", currentPage(expired));
        // Asks the adapter for the current item too, so the page itself is checked and not only
        // the view model's tag.
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof ExpiredFragment);

        VehicleDetailActivity noGps = open(104);
        pager = noGps.findViewById(R.id.view_pager);
        assertEquals("no_gps_fragment", currentPage(noGps));
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()) instanceof NoGpsFragment);
    }

    @Test
    public void theVehicleSearchSwitchesTheScreenToThePickedVehicle() throws Exception {
        VehicleDetailActivity activity = open(101);
        GoogleMap map = map(page(activity, LiveViewFragment.class));
        assertTrue(Home.waitFor(() -> !map.getMarkers().isEmpty()));

        activity.findViewById(R.id.spinner_toolbar).performClick();
        AutoCompleteTextView search = activity.findViewById(R.id.et_search);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_layout_container).getVisibility());
        SuggestionsAdapter suggestions = (SuggestionsAdapter) search.getAdapter();
        int position = 0;
        // Linear search for the suggestion whose unique id is "102"; its index is what the click
        // handler receives.
        while (!suggestions.getItem(position).getUniqueId().equals("102")) {
            position++;
        }
        // The listener is called directly, with null parent and view and the position passed as
        // the id.
        search.getOnItemClickListener().onItemClick(null, null, position, position);
        assertEquals("DL01CD5678", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.search_layout_container).getVisibility());
        assertTrue(Home.waitFor(() -> map.getMarkers().size() == 1
                && map.getMarkers().get(0).getPosition().equals(new LatLng(12.9716, 77.5946))));

        // The shortcut event starts another screen carrying the current vehicle id, showing the
        // switch to 102 took effect.
        activity.onOpenFragEvent(new VehicleDetailEvent("open_shortcut_for_frag"));
        assertEquals(102L, shadowOf(activity).getNextStartedActivity().getLongExtra("vehicle_id", 0));
    }

    @Test
    public void aLinkToTheAppOpensTheVehicleItNames() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.ixlevio.example/vehicle?vehicle_id=102&screen=Live%20View"));
        // resolveActivity checks that the manifest's link filter routes this URL to the detail
        // screen.
        assertEquals(VehicleDetailActivity.class.getName(),
                LocoApplication.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Built straight from the link, with no navigator, so the vehicle comes from the link's
        // query.
        VehicleDetailActivity activity = Robolectric.buildActivity(VehicleDetailActivity.class, link).setup().get();
        assertEquals("DL01CD5678", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        GoogleMap map = map(page(activity, LiveViewFragment.class));
        assertTrue(Home.waitFor(() -> !map.getMarkers().isEmpty()));
        // The marker first shows where the app last held the vehicle, then where the server's answer puts it.
        FirstRun.awaitAnswers();
        assertEquals(new LatLng(12.9716, 77.5946), map.getMarkers().get(0).getPosition());
    }
}
