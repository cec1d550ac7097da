/*
 * Drives the nearest-vehicle screen, opened from the dashboard card, with the map test's Mumbai
 * vehicles added for each test and removed after. The list is read in two ways: rows binds a fresh
 * holder for every adapter position, giving what the adapter would show even off screen, while
 * highlighted reads the holders laid out on screen, which needs the looper run first. The tests
 * cover a located user followed by a searched place, the screen after a trip through the back
 * stack, and a refused location permission.
 */
package com.ixlevio.assetlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.AllVehicleMapActivityTest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceAutocompleteActivity;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NearestAssetLocatorTest {

    /**
     * Set by openFromDashboard; the tests read started intents, results and permission requests
     * from it.
     */
    private NearestAssetLocatorActivity activity;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AllVehicleMapActivityTest.signInWithMumbaiFleet();
    }

    @After
    public void tearDown() {
        AllVehicleMapActivityTest.removeMumbaiFleet(server);
    }

    /** The screen as the dashboard's nearest-vehicle card opens it. */
    private NearestAssetLocator openFromDashboard() throws Exception {
        LandingActivity landing = Home.open();
        // Clicking the dashboard fragment's card starts the locator screen on the landing
        // activity.
        Home.tab(landing, DashboardFragment.class).requireView().findViewById(R.id.asset_locator_card).performClick();
        activity = Robolectric.buildActivity(NearestAssetLocatorActivity.class, shadowOf(landing).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen is the fragment inside the activity's container, not the activity itself.
        return (NearestAssetLocator) activity.getSupportFragmentManager().findFragmentById(R.id.nearest_asset_locator_container);
    }

    private static GoogleMap map(NearestAssetLocator screen) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    /** The rows of the list, top down, as its adapter shows them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rows(NearestAssetLocator screen) {
        RecyclerView list = screen.rvNearestVehicles;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of view type 0, without touching the
            // RecyclerView's own holders.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            rows.add(row.itemView);
        }
        return rows;
    }

    private static List<String> listed(NearestAssetLocator screen) {
        List<String> numbers = new ArrayList<>();
        for (View row : rows(screen)) {
            numbers.add(((TextView) row.findViewById(R.id.vehicle_number)).getText().toString());
        }
        return numbers;
    }

    /** Whether each of the first two rows the list shows is highlighted. */
    private static List<Boolean> highlighted(NearestAssetLocator screen) {
        List<Boolean> highlighted = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
            // the first two rows must be on screen.
            View row = screen.rvNearestVehicles.findViewHolderForAdapterPosition(i).itemView;
            // A row counts as highlighted when its ColorDrawable background is any colour but
            // transparent.
            highlighted.add(((ColorDrawable) row.getBackground()).getColor() != Color.TRANSPARENT);
        }
        return highlighted;
    }

    /** The route ends at the point, to the precision of an encoded polyline. */
    private static void assertEndsAt(LatLng point, Polyline route) {
        LatLng end = route.getPoints().get(route.getPoints().size() - 1);
        // Encoded polylines keep five decimal places, hence the 1e-5 tolerance on each axis.
        assertEquals(point.latitude, end.latitude, 1e-5);
        assertEquals(point.longitude, end.longitude, 1e-5);
    }

    @Test
    public void listsTheVehiclesNearestTheUserThenASearchedPlace() throws Exception {
        // The permission and an enabled GPS provider are in place before the screen opens.
        shadowOf(LocoApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) LocoApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        NearestAssetLocator screen = openFromDashboard();
        Location pune = new Location(LocationManager.GPS_PROVIDER);
        pune.setLatitude(18.5204);
        pune.setLongitude(73.8567);
        // Pune's coordinates become the user's location.
        shadowOf(locationManager).simulateLocation(pune);

        assertTrue(Home.waitFor(() -> listed(screen).size() == 5));
        // Expected nearest first from Pune: the seeded vehicle, then the four Mumbai ones.
        assertEquals(Arrays.asList("MH12AB1234", "MH43NP6789", "MH01GH3456", "MH04LM2345", "MH01JK7890"), listed(screen));
        // The nearest vehicle's distance is 0, printed with one decimal and km.
        assertEquals("0.0km", ((TextView) rows(screen).get(0).findViewById(R.id.vehicle_distance)).getText().toString());
        assertEquals(activity.getString(R.string.your_location), screen.searchLocation.getText().toString());
        GoogleMap map = map(screen);
        assertEquals(6, map.getMarkers().size());
        assertEndsAt(new LatLng(18.5204, 73.8567), map.getPolylines().get(0));

        // The second vehicle picked: its route and info window, which opens its detail.
        screen.rvNearestVehicles.getChildAt(1).performClick();
        // Picking another vehicle replaces the route, so one polyline remains.
        assertEquals(1, map.getPolylines().size());
        shadowOf(Looper.getMainLooper()).idle();
        // The highlight follows the clicked row: the second row is on and the first is off.
        assertEquals(List.of(false, true), highlighted(screen));
        // The first row selected again from outside the list: it alone is highlighted.
        ((NALRecyclerAdapter) screen.rvNearestVehicles.getAdapter()).selectPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, false), highlighted(screen));
        // selectPosition changes only the highlight: the route still ends at MH43NP6789, vehicle
        // 107 at 19.033, 73.0297 in MUMBAI_FLEET, and its info window stays open.
        assertEndsAt(new LatLng(19.033, 73.0297), map.getPolylines().get(0));
        assertEquals("MH43NP6789", map.getInfoWindowMarker().getTitle());
        map.clickInfoWindow(map.getInfoWindowMarker());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixlevio.vehicle1.activity.VehicleDetailActivity", detail.getComponent().getClassName());
        assertEquals(107L, detail.getLongExtra("vehicle_id", 0));

        // A place searched for in its stead.
        searchCubbonParkAndAwaitItsNearest(screen);
        // The search field shows the picked place's address, not its name.
        assertEquals("MG Road, Bengaluru", screen.searchLocation.getText().toString());
    }

    @Test
    public void screenBackFromTheBackStackListsTheVehiclesNearestASearchedPlace() throws Exception {
        NearestAssetLocator screen = openFromDashboard();
        // Another fragment is pushed onto the back stack and popped at once, with the looper run
        // after each step, before the same screen object is asked to search.
        activity.showFragment(new Fragment(), true, "other");
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();

        searchCubbonParkAndAwaitItsNearest(screen);
    }

    /** Searches for Cubbon Park, Bengaluru, and waits for the vehicles nearest it. */
    private void searchCubbonParkAndAwaitItsNearest(NearestAssetLocator screen) throws Exception {
        // Tapping the location field starts the place search for a result.
        screen.editLocationParent.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // Sets the place that the search screen offers before that screen is built.
        PlaceAutocompleteActivity.setPlaces(new Place("Cubbon Park", "MG Road, Bengaluru", new LatLng(12.9763, 77.5929)));
        PlaceAutocompleteActivity places = Robolectric.buildActivity(PlaceAutocompleteActivity.class, search.intent).setup().get();
        // The picked place's result intent goes back with RESULT_OK under the search's own
        // request.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, pick(places));
        // Five vehicles listed with DL01CD5678 first marks the list as redone for the new place.
        assertTrue(Home.waitFor(() -> listed(screen).size() == 5 && listed(screen).get(0).equals("DL01CD5678")));
    }

    /** Picks the first place the search screen lists (under its query field); its result. */
    private static Intent pick(PlaceAutocompleteActivity places) {
        ViewGroup layout = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        // The layout's child 1 is the results list, and clicking its row 0 picks Cubbon Park.
        shadowOf((ListView) layout.getChildAt(1)).performItemClick(0);
        return shadowOf(places).getResultIntent();
    }

    @Test
    public void deniedLocationAsksForAPlace() throws Exception {
        NearestAssetLocator screen = openFromDashboard();
        // With no grant given, the screen asks for fine location when it opens.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The refusal is delivered straight to the activity under the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refused permission shows the no-location notice and asks for a place search instead.
        assertEquals(View.VISIBLE, screen.noLocationFound.getVisibility());
        assertEquals(activity.getString(R.string.search_location_here), screen.searchLocation.getText().toString());
    }
}
