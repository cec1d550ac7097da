/*
 * Builds three passbook events from JSON with Gson, formats each with PassbookEventFormatter and
 * compares the whole sentence, so a space lost where resource strings are joined fails the test.
 */
package com.ixlevio.vehicle1.text;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.util.date.DateFormats;
import com.ixlevio.vehicle1.model.PassbookEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassbookEventFormatterTest {

    @Test
    public void theSentencesJoinedFromResourcesKeepTheirSpaces() {
        PassbookEventFormatter formatter = new PassbookEventFormatter();
        // The formatter reads its strings through this context, so it is set before any format
        // call.
        formatter.context = LocoApplication.getInstance();
        // The expected start is formatted with the same EVENT_START_FORMAT, so the assertions do
        // not hard-code a local time.
        String start = DateFormats.EVENT_START_FORMAT.format(1764992800000L);
        assertEquals("Overspeeding at 91.0 Km/Hr", formatter.format(event("{type: 2, meta: {speed: 91}}")));
        // The end is one hour after the start (3,600,000 ms later), yet the expected sentence
        // names only the start.
        assertEquals("Was in geofence Sachin GIDC from " + start + " until it left", formatter.format(event(
                "{type: 1, event_start_ts: 1764992800000, event_end_ts: 1764996400000, meta: {polygon_name: 'Sachin GIDC'}}")));
        assertEquals("Device unplugged at " + start + " and plugged back in",
                formatter.format(event("{type: 3, event_start_ts: 1764992800000, event_end_ts: 1764996400000}")));
    }

    private static PassbookEvent event(String json) {
        return new Gson().fromJson(json, PassbookEvent.class);
    }
}
