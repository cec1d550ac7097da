/*
 * Signs in and opens the vehicle tab, then taps the sort spinner to open the dialog tagged
 * sorting_tag in the tab's child fragment manager. The test checks its title and its two orders,
 * picks the second one and expects the vehicle list reordered and the dialog no longer showing.
 */
package com.ixlevio.dashboard.performance.sorting;

import static com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragmentTest.row;
import static com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragmentTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.vehiclefragment.fragment.VehicleListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SortingControllerTest {

    @Test
    public void aSortPickedInTheDialogReordersTheVehicleList() throws Exception {
        Home.signIn();
        VehicleListFragment tab = Home.tab(Home.open(), VehicleListFragment.class);
        tab.getView().findViewById(R.id.spinner_sort).performClick();
        // Lets the dialog fragment attach so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) tab.getChildFragmentManager().findFragmentByTag("sorting_tag");
        RecyclerView orders = dialog.getDialog().findViewById(R.id.recycler_view);
        assertEquals("SORT BY", ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
        assertEquals(Arrays.asList("Vehicle number", "Status"), shown(orders, R.id.text));

        row(orders, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the second order picked, the rows must come in this sequence, which is not the
        // alphabetical order of the numbers.
        assertEquals(Arrays.asList("KA05EF9012", "DL01CD5678", "MH12AB1234", "TN09GH3456"), shown(tab.getView()));
        // Passes when the fragment no longer shows a dialog, has none, or has one that is hidden.
        assertFalse(dialog.getShowsDialog() && dialog.getDialog() != null && dialog.getDialog().isShowing());
    }
}
