package com.ixlevio.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * App-wide values and conversions.
 */
public class AppConfig {

    private static final double MILLIS_PER_HOUR = 60 * 60 * 1000;

    /** The shortest stay on a screen, in ms, that counts as a visit. */
    public static final long SCREEN_TIME_THRESHOLD = 10_000;

    /** A time as the device shows a date with its time of day. */
    public static String formatTime(long millis, Context context) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_MONTH);
    }

    public static double toHours(long millis) {
        return millis / MILLIS_PER_HOUR;
    }
}
