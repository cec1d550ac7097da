/*
 * Robolectric tests of the landing activity's tabs, start-up path and overflow menu. Each test
 * signs in to a StandInServer; some edit its permissions, FASTags or vehicles to change which tabs
 * appear and restore them in finally blocks. The start-up test follows the app from its launcher
 * activity through a screen started for a result to the landing activity, checking the tab titles
 * and the saved phone number.
 */
package com.ixlevio.landing.landingdashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.freedomcorp.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevio.common.activity.AppRatingActivity;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.requestform.RequestFormActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = Home.signIn();
    }

    /**
     * Reads the titles of all tabs, in order, from the activity's tab layout.
     */
    private static List<String> tabTitles(Activity landing) {
        TabLayout tabs = landing.findViewById(R.id.landing_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void signedInUserGoesFromTheLauncherToTheHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent names the first activity, so the test does not depend on its class
        // name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The first screen starts another activity for a result; that activity is built, and its
        // result code is then handed back to the first screen.
        Intent update = shadowOf(splash).getNextStartedActivityForResult().intent;
        Activity updateScreen = Robolectric.buildActivity(
                Class.forName(update.getComponent().getClassName()).asSubclass(Activity.class), update).setup().get();
        shadowOf(splash).receiveResult(update, shadowOf(updateScreen).getResultCode(), null);
        // A one-element array holds the intent, since the lambda can only capture an effectively
        // final variable.
        Intent[] home = new Intent[1];
        // Each poll takes one started intent, so activities started before the landing activity
        // are skipped. The wait's result is ignored; if the landing activity never starts, the
        // build below fails.
        Home.waitFor(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null
                && home[0].getComponent().getClassName().equals(LandingActivity.class.getName()));

        Activity landing = Robolectric.buildActivity(LandingActivity.class, home[0]).setup().get();
        // Without the card permission there is no card tab, and the third tab is Report.
        assertEquals(Arrays.asList("Dashboard", "Vehicles", "Report"), tabTitles(landing));
        String phone = server.data.getAsJsonObject("contact_info").get("phone_number").getAsString();
        // The contact_info phone number from the server ends up in the non-deleting prefs, which
        // may happen after the screen opens, so the test waits for it.
        assertTrue(Home.waitFor(() -> phone.equals(AppPrefs.getNonDeleting().getString("phone_number", ""))));
    }

    @Test
    public void cardTabFollowsTheCardPermissionAndReportTabTheReportPermission() throws Exception {
        JsonObject permissions = server.data.getAsJsonObject("resources").getAsJsonObject("permissions");
        JsonObject saved = permissions.deepCopy();
        permissions.addProperty("card_read", true);
        // Turning off veh_rep removes the Report tab, leaving room for the card tab as the third
        // tab.
        permissions.addProperty("veh_rep", false);
        try {
            // No prepaid card: the card tab is the FASTag tab.
            assertEquals(Arrays.asList("Dashboard", "Vehicles", "FASTAG"), tabTitles(Home.open()));
        } finally {
            server.data.getAsJsonObject("resources").add("permissions", saved);
        }
    }

    @Test
    public void userWithFastagsAndNoVehicleGetsTheCardTabBeforeTheVehicleTab() throws Exception {
        JsonObject resources = server.data.getAsJsonObject("resources");
        JsonObject savedResources = resources.deepCopy();
        JsonArray savedVehicles = server.list("vehicles").deepCopy();
        resources.getAsJsonObject("permissions").addProperty("card_read", true);
        // One FASTag and an empty vehicle list, so the card tab moves ahead of the Vehicles tab.
        resources.getAsJsonArray("fastags").add(JsonParser.parseString("{\"id\": \"FT1\", \"status\": 7}"));
        server.data.add("vehicles", new JsonArray());
        try {
            assertEquals(Arrays.asList("Dashboard", "FASTAG", "Vehicles"), tabTitles(Home.open()));
        } finally {
            // The whole resources object and the vehicle list are put back, undoing the
            // permission, FASTag and vehicle edits together.
            server.data.add("resources", savedResources);
            server.data.add("vehicles", savedVehicles);
        }
    }

    @Test
    public void overflowMenuOpensRatingAndSupport() throws Exception {
        LandingActivity landing = Home.open();
        // Each menu click must start the matching activity; the intents are read in the order they
        // were started.
        shadowOf(landing).clickMenuItem(R.id.action_rate_app);
        assertEquals(AppRatingActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        shadowOf(landing).clickMenuItem(R.id.action_support);
        assertEquals(RequestFormActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }
}
