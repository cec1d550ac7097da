/*
 * Checks the Reports, Reminder and Documents tabs of the vehicle detail screen, each a
 * VehicleItemsFragment subclass that lists the vehicle's items as strings. The tab helper selects
 * a tab, waits until its list has rows and copies them into the caller's list, which the test
 * clears between tabs. Row clicks are checked by the intent they start: a report opens
 * SubPerformanceActivity with the vehicle id, and a document opens its file with a view intent.
 */
package com.ixlevio.vehicle1.tabs;

import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.open;
import static com.ixlevio.vehicle1.activity.VehicleDetailActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.freedomcorp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixlevio.document.fragment.dashboard.DocumentsFragment;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.reminder.fragment.ReminderFragment;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;
import com.ixlevio.vehicle1.performance.SubPerformanceActivity;
import com.ixlevio.vehiclereports.fragment.ReportsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VehicleItemsFragmentTest {

    @Before
    public void setUp() throws Exception {
        Home.signIn();
    }

    /** The tab's list once the vehicle's items have come, and its rows. */
    private static ListView tab(VehicleDetailActivity activity, int tabId, Class<? extends VehicleItemsFragment<?>> type,
                                List<String> rows) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(tabId);
        // The fragment is looked up by type, so the caller must pass the class that matches tabId.
        ListView list = page(activity, type).getView().findViewById(R.id.vehicle_items);
        // Items come from the server, so reading starts only once the adapter has at least one
        // row.
        assertTrue(Home.waitFor(() -> list.getAdapter().getCount() > 0));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are appended, not replaced, which is why the caller clears its list before each
            // tab; the cast means a non-string item fails here.
            rows.add((String) list.getAdapter().getItem(i));
        }
        return list;
    }

    @Test
    public void theReportsReminderAndDocumentsTabsListTheVehiclesItemsAndOpenThem() throws Exception {
        VehicleDetailActivity activity = open(101);
        List<String> rows = new ArrayList<>();
        ListView reports = tab(activity, R.id.reports, ReportsFragment.class, rows);
        assertEquals(Arrays.asList("Movements", "Fuel", "Temperature"), rows);
        // Row 2 is Temperature, which opens SubPerformanceActivity with the vehicle id under
        // temperature_report.
        reports.performItemClick(null, 2, 2);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubPerformanceActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(101L, report.getLongExtra("temperature_report", 0));

        rows.clear();
        tab(activity, R.id.reminder, ReminderFragment.class, rows);
        // Reminder rows join the title and its due date with a middle dot.
        assertEquals(Arrays.asList("Insurance renewal · due 2030-04-12", "Engine service · due 2030-05-01"), rows);

        rows.clear();
        ListView documents = tab(activity, R.id.documents, DocumentsFragment.class, rows);
        // Document rows join the document's name and its kind the same way.
        assertEquals(Arrays.asList("Policy 2030 · Insurance", "RC book · Registration"), rows);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The Documents tab adds a search item to the toolbar, and the test waits for it before
        // clicking a row.
        assertTrue(Home.waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null));
        // Row 1 is the second document; its click opens the file's address with ACTION_VIEW.
        documents.performItemClick(null, 1, 1);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shown.getAction());
        assertEquals("https://files.ixlevio.example/d2.pdf", shown.getDataString());
    }
}
