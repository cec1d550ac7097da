/*
 * Turns a passbook event into the one-line description shown in its row. format picks a helper by
 * the event's numeric type. Open events, whose end time is null or 0, get a text without a time,
 * and finished ones get a text that includes the start time. Context and the address resolver are
 * set from outside and must be present before any call.
 */
package com.ixlevio.vehicle1.text;

import android.content.Context;

import com.freedomcorp.R;
import com.google.android.gms.maps.model.LatLng;
import com.ixlevio.util.date.DateFormats;
import com.ixlevio.util.MapUtils;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.vehicle1.model.PassbookEvent;

public class PassbookEventFormatter {

    MapUtils addressResolver;

    Context context;

    public String formatGeofenceEvent(final PassbookEvent event) {

        // Only a nonzero end time counts as an exit; null or 0 is treated as an entry not yet
        // exited.
        if (event.getEventEndTs() != null && event.getEventEndTs() != 0) {
            // Enter and then Exit
            return context.getString(R.string.geofence_exit_one)
                    + event.getVehiclePassbookMeta().getPolygonName()
                    + context.getString(R.string.geofence_exit_two)
                    + DateFormats.EVENT_START_FORMAT.format(event.getEventStartTs())
                    + context.getString(R.string.geofence_exit_three);
        } else {
            // Entered Geofence , exit not captured yet.
            return context.getString(R.string.enter_geof)
                    + " "
                    + event.getVehiclePassbookMeta().getPolygonName();
        }
    }

    // Unplug + Plug
    public String formatPlugEvent(final PassbookEvent event) {

        if (event.getEventEndTs() == null || event.getEventEndTs() == 0) {
            return context.getString(R.string.device_unplug);
        } else {
            return context.getString(R.string.device_plug_start_text)
                    + DateFormats.EVENT_START_FORMAT.format(event.getEventStartTs())
                    + context.getString(R.string.device_plus_end_text);
        }

    }

    public String formatDoorEvent(final PassbookEvent event) {
        if (event.getEventEndTs() == null || event.getEventEndTs() == 0) {
            return context.getString(R.string.door_open);
        } else {
            // The start time is passed as a format argument to the door_closed string rather than
            // concatenated.
            return context.getString(R.string.door_closed, DateFormats.EVENT_START_FORMAT.format(event.getEventStartTs()));
        }
    }

    public String formatStopEvent(final PassbookEvent event) {
        LatLng latLng = new LatLng(event.getLatitude(), event.getLongitude());
        // A null address falls back to the generic stop text, which keeps a trailing space.
        String stopAdd = addressResolver.getAddress(latLng, true);
        return stopAdd == null ? context.getString(R.string.veh_stop) + " " :
                context.getString(R.string.stop_at) + " " + stopAdd;

    }

    public String formatOverspeedEvent(final PassbookEvent event) {
        // The speed is appended exactly as it comes from the meta, followed by the fixed unit
        // text.
        return context.getString(R.string.overspeed_for) + "at " + event.getVehiclePassbookMeta().getSpeed() + " Km/Hr";
    }

    public String formatTransaction(final PassbookEvent event) {
        // Type 0 is a credit; any other value is shown as a debit.
        return (event.getVehiclePassbookMeta().getTransactionType() == 0 ?
                context.getString(R.string.credit) :
                context.getString(R.string.debit)) + " "+ context.getString(R.string.of)+MoneyFormatter.format(event.getVehiclePassbookMeta().getAmount()) ;
    }

    public String format(final PassbookEvent event) {
        // Types 0 to 5 each map to one helper; any other type gives an empty string.
        switch (event.getType()) {
            case 0:
                return formatStopEvent(event);
            case 1:
                return formatGeofenceEvent(event);
            case 2:
                return formatOverspeedEvent(event);
            case 3:
                return formatPlugEvent(event);
            case 4:
                return formatTransaction(event);
            case 5:
                return formatDoorEvent(event);

        }
        return "";
    }
}
