package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Fabric Crashlytics (not served): the crash-report calls the app makes, written to the
 * device log instead of a crash-report service.
 */
public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "user id " + identifier);
    }

    public static void setUserEmail(String email) {
        Log.i(TAG, "user email " + email);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "user name " + name);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
