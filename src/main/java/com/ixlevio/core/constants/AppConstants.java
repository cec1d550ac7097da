package com.ixlevio.core.constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formats shared by the app's screens.
 */
public class AppConstants {

    /** A report time as the maps show it, e.g. "05 Mar 2024, 02:30 PM". */
    public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
}
