package com.ixlevio.common;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Reports an error that the app handles and goes on from.
 */
public class ErrorLogger {

    public static void log(Throwable throwable) {
        Log.e("ErrorLogger", throwable.toString());
        Crashlytics.logException(throwable);
    }
}
