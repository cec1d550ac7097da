package com.ixlevio.utils.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date formats the lists show.
 */
public class DateFormats {

    /** The day of a transaction, such as 05 Mar 2024. */
    public static final SimpleDateFormat dateTime = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
}
