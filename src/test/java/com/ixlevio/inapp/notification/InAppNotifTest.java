/*
 * Signs in and lets the dashboard load the first campaign from the server into its in-app
 * container. The close control does not dismiss the campaign until the campaign's block_time in
 * seconds has passed. Preferences are primed so that the new campaign's showing count starts over.
 */
package com.ixlevio.inapp.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.freedomcorp.R;
import com.google.gson.JsonObject;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.prefs.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InAppNotifTest {

    @Test
    public void dashboardShowsTheActiveCampaignWhichClosesOnlyAfterItsCountdown() throws Exception {
        StandInServer server = Home.signIn();
        JsonObject campaign = server.list("campaigns").get(0).getAsJsonObject();
        // An earlier campaign was shown five times; the new one is counted from its first showing.
        AppPrefs.getDefault().putInt("campaign_id", campaign.get("id").getAsInt() - 1);
        AppPrefs.getDefault().putInt("campaign_shown", 5);
        DashboardFragment dashboard = Home.tab(Home.open(), DashboardFragment.class);
        ViewGroup container = dashboard.getView().findViewById(R.id.inAppNotifContainer);
        assertTrue(Home.waitFor(() -> container.getChildCount() > 0));
        // The stored id differs from the new campaign's id, so the count restarts at 1 instead of
        // going on from 5.
        assertEquals(1, AppPrefs.getDefault().getInt("campaign_shown", 0));
        assertEquals(campaign.get("title").getAsString(),
                ((TextView) container.findViewById(R.id.in_app_title)).getText().toString());

        TextView close = container.findViewById(R.id.in_app_close);
        close.performClick();
        // A tap during the countdown does not dismiss the campaign.
        assertFalse(InAppNotifManager.INSTANCE.isDismissed());
        // Running the looper for block_time seconds plus one lets the countdown finish, and the
        // close control then shows X.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(campaign.get("block_time").getAsLong() + 1));
        assertEquals("X", close.getText().toString());
        close.performClick();
        assertTrue(InAppNotifManager.INSTANCE.isDismissed());
        // After dismissal the container holds no views.
        assertEquals(0, container.getChildCount());
    }
}
