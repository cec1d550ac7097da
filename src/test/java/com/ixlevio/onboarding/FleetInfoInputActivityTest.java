package com.ixlevio.onboarding;

import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.launchFromSplash;
import static com.ixlevio.FirstRun.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.freedomcorp.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.onboarding.fragments.FleetSizeFragment;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FleetInfoInputActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
    }

    @Test
    public void vehicleTypeThenFleetSizeIsUploadedAndTheAppGoesOn() {
        AppPrefs.getDefault().putString("login", "true");
        AppPrefs.getDefault().putString("entity_type", "transporter");
        // Only the palette language flag is set; with these values the splash is expected to open
        // fleet info rather than language selection.
        AppPrefs.getNonDeleting().putBoolean("language_selected_dialog_palllete", true);
        Intent fleetInfo = launchFromSplash();
        assertScreen(FleetInfoInputActivity.class, fleetInfo);
        FleetInfoInputActivity activity = Robolectric.buildActivity(FleetInfoInputActivity.class, fleetInfo)
                .setup().get();

        ViewGroup types = activity.findViewById(R.id.vehicle_types);
        // Child 3 is expected to be the truck button; its label is checked before the click, so a
        // reordered group fails here rather than in the upload check.
        Button truck = (Button) types.getChildAt(3);
        assertEquals(activity.getString(R.string.vehicle_name_truck), truck.getText().toString());
        truck.performClick();
        // Drains the main looper so the fragment transaction the click started commits before the
        // fragment lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("frag_fleet_size") instanceof FleetSizeFragment);
        // The first child of size_range_layout is a group of size options; its child 1 is the
        // second size, which should match fleet_size_2 below.
        View secondSize = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.size_range_layout)).getChildAt(0)).getChildAt(1);
        secondSize.performClick();

        // Picking a size ends the step: the data is uploaded and the splash starts again.
        assertScreen(SplashActivity.class, nextScreen());
        assertTrue(AppPrefs.getNonDeleting().getBoolean("FLEET_INFO_UPLOADED", false));
        JsonArray requests = server.list("onboard_requests");
        // The last request in the server's list is the one this test just sent.
        JsonObject request = requests.get(requests.size() - 1).getAsJsonObject();
        assertEquals("Truck", request.get("vehicle_type").getAsString());
        // The size is sent as the option's display text, so the expected value is read from the
        // same string resource.
        assertEquals(activity.getString(R.string.fleet_size_2), request.get("fleet_size").getAsString());
    }
}
