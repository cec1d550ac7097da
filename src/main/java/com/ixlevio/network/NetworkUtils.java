/*
 * Static connectivity helpers over the platform's ConnectivityManager and TelephonyManager.
 * isNetworkAvailable takes its context from the application instance, so it needs no caller
 * context, and checkConnectivity uses it to show a short snackbar only when offline.
 */
package com.ixlevio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.freedomcorp.R;
import com.google.android.material.snackbar.Snackbar;
import com.ixlevio.common.application.LocoApplication;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) LocoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as offline, and so does one that is present but not yet
        // connected.
        return info != null && info.isConnected();
    }

    /** The mobile operator's name. */
    public static String getNetworkProvider(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /** The kind of the active connection ("WIFI", "MOBILE"), empty when offline. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getTypeName gives the legacy type label of the active network, read from the caller's
        // context rather than the application's.
        return info == null ? "" : info.getTypeName();
    }

    /** Tells the user, on the view's screen, when there is no connection. */
    public static void checkConnectivity(View view) {
        if (!isNetworkAvailable()) {
            Snackbar.make(view, R.string.no_internet, Snackbar.LENGTH_SHORT).show();
        }
    }
}
