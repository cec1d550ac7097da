package com.ixlevio.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.format.DateFormat;

import com.freedomcorp.R;
import com.ixlevio.common.application.LocoApplication;

import java.util.Date;

/**
 * App-wide settings, formats and conversions.
 */
public class AppConfig {

    /** A screen stay shorter than this (milliseconds) is not reported as a visit. */
    public static final long MINIMUM_STAY_TIME = 5000;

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

    /** The time of day of an epoch-millisecond time, in the device's 12- or 24-hour format. */
    public static String formatTime(long time) {
        return DateFormat.getTimeFormat(LocoApplication.getInstance()).format(new Date(time));
    }

    /** A screen left for longer than this (milliseconds) counts as a new session. */
    public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000;

    /** Seconds as "2 h 5 min" (hours only when there are any), or "" for less than a minute. */
    public static String formatElapsedTime(double seconds, Context context) {
        long minutes = (long) (seconds / 60);
        if (minutes < 1) {
            return "";
        }
        String text = minutes % 60 + " " + context.getString(R.string.mins);
        return minutes < 60 ? text : minutes / 60 + " " + context.getString(R.string.hours) + " " + text;
    }
}
