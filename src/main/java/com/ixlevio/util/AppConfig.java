package com.ixlevio.util;

import android.text.format.DateFormat;

import com.ixlevio.common.application.LocoApplication;

import java.util.Date;

/**
 * App-wide settings, formats and conversions.
 */
public class AppConfig {

    /** A screen stay shorter than this (milliseconds) is not reported as a visit. */
    public static final long MINIMUM_STAY_TIME = 5000;

    private static final double MILLIS_PER_HOUR = 60 * 60 * 1000;

    public static double toHours(long millis) {
        return millis / MILLIS_PER_HOUR;
    }

    /** The time of day of an epoch-millisecond time, in the device's 12- or 24-hour format. */
    public static String formatTime(long time) {
        return DateFormat.getTimeFormat(LocoApplication.getInstance()).format(new Date(time));
    }
}
