/*
 * Opens the savings calculator sheet from the dashboard's button and looks it up by its fragment
 * tag. It first enters an amount that is not a number, then a valid amount, then asks to
 * recalculate, checking the error, the result panel and the input after each step.
 */
package com.ixlevio.dashboard.savings.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.freedomcorp.R;
import com.ixlevio.landing.dashboard.fragment.DashboardFragment;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavingCalculatorDialogTest {

    @Test
    public void givesThreePercentOfTheAmountAndRefusesAnAmountThatIsNoNumber() throws Exception {
        Home.signIn();
        LandingActivity landing = Home.open();
        Home.tab(landing, DashboardFragment.class).getView().findViewById(R.id.savings_calculator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = landing.getSupportFragmentManager().findFragmentByTag("savings_calculator").getView();
        EditText amount = sheet.findViewById(R.id.amount);

        // Two decimal points make this text not a number, so it shows an error and the result
        // panel stays hidden.
        amount.setText("1.2.5");
        sheet.findViewById(R.id.fab_cal_discount).performClick();
        assertEquals("Please enter a valid amount", amount.getError().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.result).getVisibility());

        amount.setText("12000");
        sheet.findViewById(R.id.fab_cal_discount).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.result).getVisibility());
        // Three percent of 12000 is 360, shown with the rupee sign and two decimals.
        assertEquals("₹ 360.00", ((TextView) sheet.findViewById(R.id.result_amount)).getText().toString());

        // Recalculating shows the input again and empties the amount field.
        sheet.findViewById(R.id.recalculate).performClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.input_layout).getVisibility());
        assertEquals("", amount.getText().toString());
    }
}
