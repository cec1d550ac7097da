package com.ixlevio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.ixlevio.core.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts BaseEvent "internet_available" or "internet_unavailable" on the bus whenever the default
 * network comes or goes, and "internet_unavailable" when the app comes to the front without one.
 */
public class ConnectivityMonitor extends ConnectivityManager.NetworkCallback {

    public static final String INTERNET_AVAILABLE = "internet_available";
    public static final String INTERNET_UNAVAILABLE = "internet_unavailable";

    private final ConnectivityManager connectivityManager;

    public ConnectivityMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void start() {
        connectivityManager.registerDefaultNetworkCallback(this);
    }

    /** No callback comes while there is no network, so a screen starting without one is told here. */
    public void postIfOffline() {
        if (!NetworkUtils.isNetworkAvailable()) {
            EventBus.getDefault().post(new BaseEvent(INTERNET_UNAVAILABLE));
        }
    }

    @Override
    public void onAvailable(Network network) {
        EventBus.getDefault().post(new BaseEvent(INTERNET_AVAILABLE));
    }

    @Override
    public void onLost(Network network) {
        EventBus.getDefault().post(new BaseEvent(INTERNET_UNAVAILABLE));
    }
}
