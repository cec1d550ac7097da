/*
 * Drives the all-vehicle map screen under Robolectric against StandInServer, with four Mumbai
 * vehicles added to its vehicle list before each test and taken away after. The tests read the
 * server's JSON both to know what the map should show and to change it in place, restoring what
 * they changed in finally blocks so that later tests start from the same data. Map state is read
 * by asking the SupportMapFragment for its GoogleMap and running the main looper. The cluster
 * renderer tells cluster markers from single ones.
 */
package com.ixlevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.vehiclemap.model.TrackedVehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AllVehicleMapActivityTest {

    private StandInServer server;

    /** Four vehicles around Mumbai besides the seeded fleet, for the maps' clusters and distances. */
    private static final String MUMBAI_FLEET = "["
            + "{id: 105, vehicle_number: MH01JK7890, status: 1, location: {lat: 19.0896, orientation: 0, lng: 72.8656, received_ts: 1717234000000}},"
            + "{id: 106, vehicle_number: MH04LM2345, status: 3, location: {lat: 19.2183, orientation: 135, lng: 72.9781, received_ts: 1717235000000}},"
            + "{id: 107, vehicle_number: MH43NP6789, status: 2, location: {lat: 19.033, orientation: 315, lng: 73.0297, received_ts: 1717236000000}},"
            + "{id: 108, vehicle_number: MH01GH3456, status: 3, location: {lat: 19.076, orientation: 270, lng: 72.8777, received_ts: 1717233000000}}]";

    @Before
    public void setUp() throws Exception {
        server = signInWithMumbaiFleet();
    }

    @After
    public void tearDown() {
        removeMumbaiFleet(server);
    }

    /** Signs in with the Mumbai vehicles added to the server's fleet. */
    public static StandInServer signInWithMumbaiFleet() throws Exception {
        // Starts the server on the app's own API base URL and appends the four vehicles to its
        // vehicles list before signing in.
        StandInServer server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        server.list("vehicles").addAll(new Gson().fromJson(MUMBAI_FLEET, JsonArray.class));
        return Home.signIn();
    }

    public static void removeMumbaiFleet(StandInServer server) {
        JsonArray vehicles = server.list("vehicles");
        // Walks from the end, so removing index i only shifts entries already checked. Every id
        // above 104 goes, which covers the added ids 105 to 108 and keeps the rest.
        for (int i = vehicles.size() - 1; i >= 0; i--) {
            if (vehicles.get(i).getAsJsonObject().get("id").getAsLong() > 104) {
                vehicles.remove(i);
            }
        }
    }

    /** The map as the home screen's overflow menu opens it. */
    private ActivityController<AllVehicleMapActivity> openMap() throws Exception {
        LandingActivity landing = Home.open();
        shadowOf(landing).clickMenuItem(R.id.action_all_vehicle_map);
        return Robolectric.buildActivity(AllVehicleMapActivity.class, shadowOf(landing).getNextStartedActivity()).setup();
    }

    private static GoogleMap map(AllVehicleMapActivity activity) {
        // A one-element array lets the callback lambda store the map; it stays null if the
        // callback has not run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Runs the main looper so the queued map callback can fill the array.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** The vehicles the map's markers stand for: one per vehicle marker, a cluster's size per cluster marker. */
    @SuppressWarnings("unchecked")
    private static int vehiclesShown(AllVehicleMapActivity activity, GoogleMap map) {
        DefaultClusterRenderer<TrackedVehicle> renderer = (DefaultClusterRenderer<TrackedVehicle>) activity.clusterManager.getRenderer();
        int shown = 0;
        for (Marker marker : map.getMarkers()) {
            // getCluster gives null for a marker that stands for one vehicle. Example: two single
            // markers and a cluster of three count as 5.
            Cluster<TrackedVehicle> cluster = renderer.getCluster(marker);
            shown += cluster == null ? 1 : cluster.getSize();
        }
        return shown;
    }

    private JsonObject vehicle(String number) {
        for (JsonElement vehicle : server.list("vehicles")) {
            if (vehicle.getAsJsonObject().get("vehicle_number").getAsString().equals(number)) {
                return vehicle.getAsJsonObject();
            }
        }
        return null;
    }

    private int trackedCount() {
        int tracked = 0;
        for (JsonElement vehicle : server.list("vehicles")) {
            tracked += vehicle.getAsJsonObject().has("location") ? 1 : 0;
        }
        return tracked;
    }

    @Test
    public void mapShowsEveryTrackedVehicleAndSearchOpensOnesDetail() throws Exception {
        AllVehicleMapActivity activity = openMap().get();
        GoogleMap map = map(activity);
        // Waits until the cluster manager exists, markers are on the map, and they account for
        // every vehicle that has a location.
        assertTrue(Home.waitFor(() -> activity.clusterManager != null && !map.getMarkers().isEmpty()
                && vehiclesShown(activity, map) == trackedCount()));
        // Fewer markers than vehicles means that at least one marker is a cluster.
        assertTrue(map.getMarkers().size() < trackedCount());

        // A vehicle of the cluster, which the camera's zoom to it breaks up.
        activity.acvSearchVehicle.setText("jk78");
        // Exactly one suggestion must match the typed fragment, so position 0 below is that
        // vehicle.
        assertTrue(Home.waitFor(() -> activity.acvSearchVehicle.getAdapter().getCount() == 1));
        // The tap on the first suggestion.
        activity.acvSearchVehicle.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The info window opens a moment after the camera settles.
        for (int i = 0; i < 100 && map.getInfoWindowMarker() == null; i++) {
            // Each try sleeps 10 ms of real time and advances the looper by 10 ms, for at most 100
            // tries, about one second; the loop ends as soon as an info window is open.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        JsonObject location = vehicle("MH01JK7890").getAsJsonObject("location");
        // The marker must sit at the vehicle's coordinates as the server holds them.
        assertEquals(new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble()),
                map.getInfoWindowMarker().getPosition());
        assertEquals("MH01JK7890", ((TextView) map.getInfoWindowView().findViewById(R.id.info_vehicle_number)).getText().toString());

        map.clickInfoWindow(map.getInfoWindowMarker());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixlevio.vehicle1.activity.VehicleDetailActivity", detail.getComponent().getClassName());
        // 105 is MH01JK7890's id in MUMBAI_FLEET.
        assertEquals(105L, detail.getLongExtra("vehicle_id", 0));
    }

    @Test
    public void refreshShowsWhereTheServerNowHasAVehicle() throws Exception {
        ActivityController<AllVehicleMapActivity> controller = openMap();
        AllVehicleMapActivity activity = controller.get();
        assertTrue(Home.waitFor(() -> activity.clusterManager != null && vehiclesShown(activity, map(activity)) == trackedCount()));
        JsonObject location = vehicle("KA05EF9012").getAsJsonObject("location");
        // The copy is taken before the in-place edits so that finally can put the old location
        // back.
        JsonObject saved = location.deepCopy();
        location.addProperty("lat", 13.05);
        location.addProperty("lng", 80.25);
        try {
            activity.refreshButton.performClick();
            // The refresh starts the map screen again through the application.
            Intent refresh = shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
            assertEquals(AllVehicleMapActivity.class.getName(), refresh.getComponent().getClassName());
            // The new intent goes to the same activity instance, whose map the waits below then
            // read.
            controller.newIntent(refresh);
            // The cache's vehicle 103 must carry the new latitude before the markers are counted
            // again.
            assertTrue(Home.waitFor(() -> VehicleCache.getInstance().getItemFromId(103L).getLocation().getLatitude() == 13.05));
            assertTrue(Home.waitFor(() -> vehiclesShown(activity, map(activity)) == trackedCount()));
        } finally {
            vehicle("KA05EF9012").add("location", saved);
        }
    }

    @Test
    public void emptyFleetGivesAnEmptyMap() throws Exception {
        JsonArray saved = server.list("vehicles").deepCopy();
        // Replacing the whole array leaves the server with no vehicles; the copy taken above puts
        // them back even if an assertion fails.
        server.data.add("vehicles", new JsonArray());
        try {
            AllVehicleMapActivity activity = openMap().get();
            // With nothing to load, the search area must still appear and the progress bar must be
            // gone.
            assertTrue(Home.waitFor(() -> activity.searchArea.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, activity.progressBar.getVisibility());
            assertTrue(map(activity).getMarkers().isEmpty());
        } finally {
            server.data.add("vehicles", saved);
        }
    }
}
