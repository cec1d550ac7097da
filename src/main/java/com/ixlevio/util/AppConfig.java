package com.ixlevio.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide values and conversions.
 */
public class AppConfig {

    private static final double MILLIS_PER_HOUR = 60 * 60 * 1000;

    public static double toHours(long millis) {
        return millis / MILLIS_PER_HOUR;
    }

    /**
     * The time of day of a timestamp, such as 04:30 PM.
     */
    public static String formatTime(long timestamp) {
        return new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(timestamp));
    }
}
