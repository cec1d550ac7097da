package com.ixlevio.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.ixlevio.core.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts BaseEvent "internet_available" or "internet_unavailable" on the bus whenever the default
 * network comes or goes.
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

    @Override
    public void onAvailable(Network network) {
        EventBus.getDefault().post(new BaseEvent(INTERNET_AVAILABLE));
    }

    @Override
    public void onLost(Network network) {
        EventBus.getDefault().post(new BaseEvent(INTERNET_UNAVAILABLE));
    }
}
