/*
 * Drives the user-property screen (profile, geofences, vehicle icon) the way the home screen's
 * menu opens it, against a signed-in StandInServer. The tests read the server's lists to set
 * expectations and to check what the app sent. Each test opens the activity through open and polls
 * with waitFor until asynchronous loads show. It then acts on the views and checks both the UI and
 * the server's records, so setUp's sign-in must run before any open call. Helpers read texts, list
 * rows and geofence records by name, and find and assertReadableOn walk the view tree recursively.
 */
package com.ixlevio.user.data;

import static com.ixlevio.landing.landingdashboard.Home.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceAutocompleteActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.vehicle1.icon.model.IconFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserPropertyActivityTest {

    /**
     * Kept from Home.signIn so tests can read its "users" and "geofences" lists, which reflect the
     * app's saves when read afterwards.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one opens screens as a signed-in user and holds a server
        // to inspect.
        server = Home.signIn();
    }

    /** The screen as the home screen's menu item opens it. */
    private static UserPropertyActivity open(int menuItem) throws Exception {
        Activity home = Home.open();
        // The click goes through the home activity's shadow, so the menu's own handler builds the
        // intent with whatever extras it sets.
        shadowOf(home).clickMenuItem(menuItem);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // setup() takes the screen through create, start, resume and visible, so its first
        // requests are already sent when open returns.
        return Robolectric.buildActivity(UserPropertyActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returns null instead of throwing when the view is not yet inflated, so waitFor
        // predicates can poll before a screen appears.
        return view == null ? null : view.getText().toString();
    }

    private static List<String> rows(Activity activity) {
        // Counts only laid-out child views, not adapter items, so rows lists what is on screen; an
        // absent list yields an empty list.
        RecyclerView list = activity.findViewById(R.id.rv_geofences);
        List<String> names = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.geofence_item_name)).getText().toString());
        }
        return names;
    }

    private JsonObject geofence(String name) {
        // Linear scan by exact name: the first match wins on duplicates, and an unknown name gives
        // null.
        for (JsonElement geofence : server.list("geofences")) {
            if (geofence.getAsJsonObject().get("name").getAsString().equals(name)) {
                return geofence.getAsJsonObject();
            }
        }
        return null;
    }

    private static void save(Activity activity) {
        // Goes through the shadow's menu click, so the activity's options-item handler runs as for
        // a toolbar tap.
        shadowOf(activity).clickMenuItem(R.id.geofence_save);
    }

    @Test
    public void profileComesFromTheServerAndAnEditIsSavedThere() throws Exception {
        UserPropertyActivity activity = open(R.id.action_profile);
        // The first user record supplies the name the profile header is expected to show.
        JsonObject user = server.list("users").get(0).getAsJsonObject();
        String name = user.get("name").getAsString();
        // waitFor only returns whether the condition came true, so assertTrue is what fails the
        // test on a timeout.
        assertTrue(waitFor(() -> name.equals(text(activity, R.id.profile_name))));

        activity.findViewById(R.id.profile_edit).performClick();
        // Waits for the form to be filled and save to be enabled before editing, so the click
        // below is not ignored by a disabled button.
        assertTrue(waitFor(() -> name.equals(text(activity, R.id.edit_profile_name))
                && activity.findViewById(R.id.edit_profile_save).isEnabled()));
        ((EditText) activity.findViewById(R.id.edit_profile_email)).setText("ravi.k@fleet.example");
        activity.findViewById(R.id.edit_profile_save).performClick();

        assertTrue(waitFor(() -> "ravi.k@fleet.example".equals(text(activity, R.id.profile_email))));
        // The user object read before the edit now carries the new email, so the save changed the
        // server's record itself.
        assertEquals("ravi.k@fleet.example", user.get("email").getAsString());
        assertEquals(activity.getString(R.string.title_profile), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void geofencesAreListedFromTheServerAndSearchedByName() throws Exception {
        UserPropertyActivity activity = open(R.id.action_geofences);
        // At least two rows are needed so the search below visibly narrows the list.
        assertTrue(waitFor(() -> rows(activity).size() >= 2));

        activity.findViewById(R.id.action_search).performClick();
        // The search field is found by type across the whole window rather than by id.
        SearchView search = find((ViewGroup) activity.getWindow().getDecorView());
        // Passing false filters without submitting; the lower-case query matching a row that
        // starts with "Jaipur" shows the match ignores case.
        search.setQuery("jaipur", false);

        assertTrue(waitFor(() -> rows(activity).size() == 1));
        assertTrue(rows(activity).get(0).startsWith("Jaipur"));

        // A tap shows it on the map.
        ((RecyclerView) activity.findViewById(R.id.rv_geofences)).getChildAt(0).performClick();
        // The map sits inside the list fragment tagged "geofence_fragment", so its
        // SupportMapFragment is looked up in that fragment's child manager.
        Fragment list = activity.getSupportFragmentManager().findFragmentByTag("geofence_fragment");
        // A one-element array lets the async callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) list.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertTrue(waitFor(() -> map[0] != null));
        // The circle drawn for the tapped row is centred on that geofence's latitude, compared
        // within 1e-9.
        assertEquals(26.7802, map[0].getCircles().get(0).getCenter().latitude, 1e-9);
    }

    /** Each text in the view (the title, the SAVE action) stands out from the colour. */
    private static void assertReadableOn(int background, View view) {
        if (view instanceof TextView) {
            // Needs a contrast ratio strictly above 4.5 between the text colour and the
            // background; views that are not text are skipped, but their children are still
            // checked.
            assertTrue(ColorUtils.calculateContrast(((TextView) view).getCurrentTextColor(), background) > 4.5);
        }
        // Recurses depth-first, so nested titles and action texts inside the bar are checked too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertReadableOn(background, ((ViewGroup) view).getChildAt(i));
        }
    }

    private static SearchView find(ViewGroup group) {
        // Depth-first in child order: returns the first SearchView met, or null if the tree has
        // none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            SearchView found = child instanceof SearchView ? (SearchView) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void geofenceWithAPlaceFromTheSearchIsSavedAndThenListed() throws Exception {
        // Seeds the picker's results before the screen opens, so the picker's first list item is
        // this place.
        PlaceAutocompleteActivity.setPlaces(new Place("Pune hub", "Hinjewadi, Pune", new LatLng(18.59, 73.73)));
        UserPropertyActivity activity = open(R.id.action_geofences);
        assertTrue(waitFor(() -> !rows(activity).isEmpty()));
        activity.findViewById(R.id.geofence_add).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.geofence_place) != null
                && activity.findViewById(R.id.geofence_place).hasOnClickListeners()));
        ((EditText) activity.findViewById(R.id.geofence_name)).setText("Pune yard");
        // Counted before any save, so the later equality proves that neither the refused save nor
        // picking a place created a record.
        int saved = server.list("geofences").size();

        save(activity);
        // A save with a name but no place is refused with this toast.
        assertEquals(activity.getString(R.string.geofence_no_place), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.geofence_place).performClick();
        // The same intent is kept to deliver the picker's answer back to this request.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PlaceAutocompleteActivity.class, search).setup().get();
        // The picker's content view holds the list as its second child; item 0 is the seeded
        // place.
        shadowOf((ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(1)).performItemClick(0);
        // Returns the picker's result intent to the activity as RESULT_OK, which fills the place
        // field below.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Hinjewadi, Pune", text(activity, R.id.geofence_place));
        assertEquals(saved, server.list("geofences").size());
        save(activity);

        assertTrue(waitFor(() -> rows(activity).contains("Pune yard")));
        JsonObject created = geofence("Pune yard");
        assertEquals(18.59, created.get("latitude").getAsDouble(), 1e-9);
        // The test never sets a radius, so 500 is the value the form saves by default.
        assertEquals(500, created.get("radius").getAsInt());
    }

    @Test
    public void leavingTheNewGeofenceStopsAskingForTheLocation() throws Exception {
        // Permission and an enabled GPS provider are both given, so the my-location button
        // actually registers for updates.
        shadowOf(LocoApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) LocoApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        UserPropertyActivity activity = open(R.id.action_geofences);
        assertTrue(waitFor(() -> !rows(activity).isEmpty()));
        activity.findViewById(R.id.geofence_add).performClick();
        assertTrue(waitFor(() -> activity.findViewById(R.id.geofence_place) != null
                && activity.findViewById(R.id.geofence_place).hasOnClickListeners()));
        activity.findViewById(R.id.geofence_my_location).performClick();
        // A pending GPS request proves the button started location updates.
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        activity.onBackPressed();
        // Idling the main looper runs the back navigation and the form's teardown before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        // No request left means leaving the form removed its location listener.
        assertTrue(shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void editedGeofenceIsChangedOnTheServer() throws Exception {
        UserPropertyActivity activity = open(R.id.action_geofences);
        assertTrue(waitFor(() -> rows(activity).contains("Main depot")));
        RecyclerView list = activity.findViewById(R.id.rv_geofences);
        // Row order from rows matches child order, so the name's index picks that row's edit
        // button.
        list.getChildAt(rows(activity).indexOf("Main depot")).findViewById(R.id.geofence_item_edit).performClick();
        assertTrue(waitFor(() -> "Main depot".equals(text(activity, R.id.geofence_name))));
        assertEquals(activity.getString(R.string.title_edit_geofence), activity.getSupportActionBar().getTitle());
        // The list cleared the bar's background on leaving: its white title stands on the window behind it.
        Toolbar bar = activity.findViewById(R.id.action_bar);
        assertNull(bar.getBackground());
        assertReadableOn(((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor(), bar);

        ((EditText) activity.findViewById(R.id.geofence_radius)).setText("750");
        save(activity);

        assertTrue(waitFor(() -> rows(activity).contains("Main depot")));
        // The radius typed as "750" reaches the server as an integer.
        assertEquals(750, geofence("Main depot").get("radius").getAsInt());
        // The id stays 1, so the edit updated the existing record rather than adding a new one.
        assertEquals(1, geofence("Main depot").get("id").getAsInt());
    }

    @Test
    public void pickedVehicleIconIsStoredForTheUserAndHandedToTheMaps() throws Exception {
        // The icon choice is stored per username, so the username is set before the screen reads
        // it.
        AppPrefs.getDefault().putString("username", "ravi.transport");
        UserPropertyActivity activity = open(R.id.action_vehicle_icon);
        RecyclerView icons = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("select_icon").getView();
        // Waits until all four icon cells are bound; the fourth one is clicked next.
        assertTrue(waitFor(() -> icons.getChildCount() == 4));

        icons.getChildAt(3).performClick();

        assertEquals(R.drawable.ic_bike_icon, new IconFactory(activity).getSelectedIcon().getIconRes());
        // Switching the stored username reads the other user's icon, showing the first user's pick
        // did not overwrite it.
        AppPrefs.getDefault().putString("username", "asha.cabs");
        assertEquals(R.drawable.ic_truck_icon, new IconFactory(activity).getSelectedIcon().getIconRes());
    }
}
