/*
 * Tests the custom date-range flow of the vehicle history screen. Choosing spinner position 4
 * starts DateTimeRangePickerActivity for a result. Dates are set by calling the date dialog's
 * listener directly, and the picker's result is handed back to the history screen, which must
 * redraw its route from the server points in that range. Two more tests check that DateRangePicker
 * keeps its time zone, and that cancelling returns the spinner to its first entry.
 */
package com.ixlevio.common.widget.date_time_picker;

import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.awaitAnswers;
import static com.ixlevio.FirstRun.waitUntil;
import static com.ixlevio.vehicle1.history.VehicleHistoryTest.mapOf;
import static com.ixlevio.vehicle1.history.VehicleHistoryTest.openHistory;
import static com.ixlevio.vehicle1.history.VehicleHistoryTest.pointsSince;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.daterange.DateRangePicker;
import com.ixlevio.daterange.TimeFormatter;
import com.ixlevio.datetimepicker.DateTimeRangePickerActivity;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.vehicle1.history.VehicleHistoryActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
    }

    /**
     * Opens the date dialog for the given field and answers it as if the user had picked a day.
     */
    private static void pickDate(Activity picker, int field, DateTime day) {
        picker.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, while Joda's getMonthOfYear counts from 1, so
        // March (3) is passed as 2.
        shadowOf(dialog).getOnDateSetListenerCallback()
                .onDateSet(dialog.getDatePicker(), day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
    }

    @Test
    public void aCustomRangeFromTheRangePickerReloadsTheHistory() {
        ActivityController<VehicleHistoryActivity> screen = openHistory(101);
        VehicleHistoryActivity history = screen.get();
        GoogleMap map = mapOf(history.getSupportFragmentManager().findFragmentByTag("history"));
        // Today's route, asked for at the start, is drawn before the picked range's.
        awaitAnswers();
        Spinner ranges = history.findViewById(R.id.date_spinner);
        // Position 4 is the custom entry; after a successful pick it shows the custom_time text.
        ranges.setSelection(4);
        // Peeking leaves the request in place, so getNextStartedActivityForResult can still take
        // it on the next line.
        waitUntil(() -> shadowOf(history).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(history).getNextStartedActivityForResult();
        assertScreen(DateTimeRangePickerActivity.class, request.intent);

        // The picker is built from the intent the history screen sent, so it starts with that
        // screen's arguments.
        Activity picker = Robolectric.buildActivity(DateTimeRangePickerActivity.class, request.intent).setup().get();
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // A start moved after the end is not returned.
        pickDate(picker, R.id.start_date, today.minusDays(2));
        pickDate(picker, R.id.end_date, today.minusDays(2));
        // A start of today lies two days after the chosen end, so pressing done must leave the
        // result canceled.
        pickDate(picker, R.id.start_date, today);
        picker.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        pickDate(picker, R.id.start_date, today.minusDays(2));
        pickDate(picker, R.id.end_date, today.minusDays(1));
        // Picking an end date sets the end time to the last minute of that day.
        assertEquals("11:59 PM", ((TextView) picker.findViewById(R.id.end_time)).getText().toString());
        picker.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Hands the picker's result to the history screen as the answer to its own request.
        shadowOf(history).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // From the start of the day before yesterday to the end of yesterday.
        List<LatLng> picked = pointsSince(server, 101, today.minusDays(2).getMillis(), today.getMillis() - 60000);
        // The first polyline may still hold today's route for a moment, so the wait lasts until it
        // holds exactly the picked points.
        waitUntil(() -> !map.getPolylines().isEmpty() && map.getPolylines().get(0).getPoints().equals(picked));
        assertEquals(picked, map.getPolylines().get(0).getPoints());
        assertEquals(history.getString(R.string.custom_time), ((TextView) ranges.getSelectedView()).getText().toString());
        // Destroying the screen ends its lifecycle before the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void theRangePickerKeepsItsTimeZoneWhenArgumentsLeaveItOutAndDatesAreClearedAndPickedAgain() {
        DateRangePicker picker = new DateRangePicker(new TimeFormatter(LocoApplication.getInstance()));
        Bundle zone = new Bundle();
        zone.putString(DateRangePicker.Companion.getTimeZoneKey(), "Pacific/Chatham");
        // The first Bundle sets the zone, and the second, empty one must not reset it.
        picker.applyArguments(zone);
        picker.applyArguments(new Bundle());
        // Clearing the selection and picking one date again must still build both ends in the zone
        // that was set.
        picker.setSelectedDates(Collections.emptyList());
        picker.setSelectedDates(Collections.singletonList(new Date()));
        assertEquals(DateTimeZone.forID("Pacific/Chatham"), picker.getStartDateTime().getValue().getZone());
        assertEquals(DateTimeZone.forID("Pacific/Chatham"), picker.getEndDateTime().getValue().getZone());
    }

    @Test
    public void cancellingTheRangePickerGoesBackToTheRangeShown() {
        ActivityController<VehicleHistoryActivity> screen = openHistory(101);
        VehicleHistoryActivity history = screen.get();
        Spinner ranges = history.findViewById(R.id.date_spinner);
        ranges.setSelection(4);
        waitUntil(() -> shadowOf(history).peekNextStartedActivityForResult() != null);
        // A canceled result comes with no data intent.
        shadowOf(history).receiveResult(shadowOf(history).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // The spinner falls back to position 0, whose text is today.
        waitUntil(() -> ranges.getSelectedItemPosition() == 0);
        assertEquals(history.getString(R.string.today), ((TextView) ranges.getSelectedView()).getText().toString());
        screen.pause().stop().destroy();
    }
}
