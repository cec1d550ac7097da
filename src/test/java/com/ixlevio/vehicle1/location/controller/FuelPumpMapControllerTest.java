/*
 * Checks the fuel pump layer of a vehicle's Live View map. Turning the pumps toggle on and
 * recentring loads the server's pumps as map markers. Tapping a pump shows its info window and
 * then a dialog whose text holds the pump's place id, and turning the toggle off hides the pumps
 * again. Every check reads the layer through shownPumps, by the Station tags on visible markers.
 */
package com.ixlevio.vehicle1.location.controller;

import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.map;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.page;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.poll;
import static com.ixlevio.vehicle1.liveview.LiveViewFragmentTest.openLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixlevio.fuel.pumps.model.Station;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FuelPumpMapControllerTest {

    @Before
    public void setUp() throws Exception {
        Home.signIn();
    }

    /**
     * Counts only markers that are tagged with a Station and still visible, so the vehicle's own
     * marker and hidden pumps are left out; the order follows the map's marker list.
     */
    private static List<String> shownPumps(GoogleMap map) {
        List<String> pumps = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getTag() instanceof Station && marker.isVisible()) {
                pumps.add(((Station) marker.getTag()).getPlaceId());
            }
        }
        return pumps;
    }

    @Test
    public void thePumpsToggleShowsTheServersPumpsNearTheMap() throws Exception {
        LiveViewFragment live = page(openLoaded(101), LiveViewFragment.class);
        GoogleMap map = map(live);
        live.getView().findViewById(R.id.pumps_toggle).performClick();
        live.getView().findViewById(R.id.recenter).performClick();
        // Pumps are awaited only after recentring and a poll, since the toggle alone does not show
        // them here.
        poll(500);
        assertTrue(Home.waitFor(() -> shownPumps(map).size() == 2));
        assertEquals(List.of("pl-pune-1", "pl-pune-2"), shownPumps(map));

        // With the two pumps last in the marker list, the marker two from the end is the first
        // pump, whose place id the dialog must carry.
        Marker pump = map.getMarkers().get(map.getMarkers().size() - 2);
        map.clickMarker(pump);
        assertTrue(Home.waitFor(() -> map.getInfoWindowView() != null));
        // The info window text joins the station name and its address with a newline.
        assertEquals("Shivaji Fuels\nFC Road, Pune", ((TextView) map.getInfoWindowView()).getText().toString());
        map.clickInfoWindow(pump);
        TextView message = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("query_place_id=pl-pune-1"));

        live.getView().findViewById(R.id.pumps_toggle).performClick();
        // The second toggle click clears the layer at once, so this check runs with no wait.
        assertTrue(shownPumps(map).isEmpty());
    }
}
