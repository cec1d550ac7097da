/*
 * Tests the reports tab of the landing screen against server data: after sign-in, the pager moves
 * to its last page and the test waits for the ReportFragment to exist. It checks that the list has
 * one row per server vehicle and that tapping a row opens the vehicle detail screen on its Reports
 * view for that vehicle.
 */
package com.ixlevio.reporting.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.freedomcorp.R;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReportFragmentTest {

    @Test
    public void reportTabListsTheVehiclesAndOpensTheReportsOfTheOneTapped() throws Exception {
        StandInServer server = Home.signIn();
        LandingActivity landing = Home.open();
        ViewPager pager = landing.findViewById(R.id.landing_pager);
        // The reports tab is expected to be the pager's last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // The tab's fragment is created only after the page change, so the test polls for it.
        Home.waitFor(() -> Home.tab(landing, ReportFragment.class) != null);
        ListView reports = Home.tab(landing, ReportFragment.class).getView().findViewById(R.id.report_list);
        assertEquals(server.list("vehicles").size(), reports.getAdapter().getCount());

        // Position and id 1 both select the second row, which matches the second vehicle in the
        // server's list.
        reports.performItemClick(null, 1, 1);
        JsonObject vehicle = server.list("vehicles").get(1).getAsJsonObject();
        Intent opened = shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.ixlevio.vehicle1.activity.VehicleDetailActivity", opened.getComponent().getClassName());
        assertEquals("Reports", opened.getStringExtra("vehicle_detail_fragment"));
        // -1 as the default makes a missing vehicle_id extra fail the comparison.
        assertEquals(vehicle.get("id").getAsLong(), opened.getLongExtra("vehicle_id", -1));
        // Each row reads the vehicle number followed by " reports".
        assertEquals(vehicle.get("vehicle_number").getAsString() + " reports", reports.getAdapter().getItem(1));
    }
}
