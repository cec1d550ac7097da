package com.ixlevio.util;

/**
 * App-wide values and conversions.
 */
public class AppConfig {

    private static final double MILLIS_PER_HOUR = 60 * 60 * 1000;

    public static double toHours(long millis) {
        return millis / MILLIS_PER_HOUR;
    }
}
