package com.ixlevio.util.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the passbook: the day of an event, and the start time an event is told from.
 */
public class DateFormats {

    public static final DateFormat PASSBOOK_DATE_FORMAT = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    /** The same day format, as the card rows name it. */
    public static final DateFormat dateTime = PASSBOOK_DATE_FORMAT;

    public static final DateFormat EVENT_START_FORMAT = new SimpleDateFormat("hh:mm a, dd MMM", Locale.getDefault());
}
