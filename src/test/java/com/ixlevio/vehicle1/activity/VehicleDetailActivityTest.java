package com.ixlevio.vehicle1.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;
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
    static VehicleDetailActivity open(long vehicleId) throws Exception {
        LandingActivity landing = Home.open();
        new VehicleNavigator().openVehicleDetails(landing, vehicleId);
        Intent intent = shadowOf(landing).getNextStartedActivity();
        return Robolectric.buildActivity(VehicleDetailActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T page(VehicleDetailActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static GoogleMap map(LiveViewFragment live) throws Exception {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) live.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Home.waitFor(() -> map[0] != null);
        return map[0];
    }

    /** Runs the location polls due in that time. */
    static void poll(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void liveViewShowsTheVehicleWhereTheServerSaysAndFollowsIt() throws Exception {
        VehicleDetailActivity activity = open(103);
        LiveViewFragment live = page(activity, LiveViewFragment.class);
        assertEquals("KA05EF9012", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        GoogleMap map = map(live);
        assertTrue(Home.waitFor(() -> !map.getMarkers().isEmpty()));
        assertEquals(new LatLng(12.9716, 77.5946), map.getMarkers().get(0).getPosition());

        poll(2000);
        assertTrue(Home.waitFor(() -> text(live, R.id.last_movement).equals("Running since 30 min from")));
        assertEquals("48.5kmph", text(live, R.id.speed_value_short_card));

        JsonObject vehicle = server.list("vehicles").get(2).getAsJsonObject();
        JsonObject seeded = vehicle.deepCopy();
        try {
            vehicle.getAsJsonObject("location").addProperty("lat", 12.98);
            vehicle.getAsJsonObject("location").addProperty("speed", 0);
            vehicle.addProperty("status", 1);
            vehicle.addProperty("movement_since", "4200");
            poll(10000);
            assertTrue(Home.waitFor(() -> text(live, R.id.last_movement).equals("Halted since 1 h 10 min from")));
            assertEquals(new LatLng(12.98, 77.5946), map.getMarkers().get(0).getPosition());
            assertEquals("0kmph", text(live, R.id.speed_value_short_card));
        } finally {
            seeded.entrySet().forEach(field -> vehicle.add(field.getKey(), field.getValue()));
        }
    }
}
