package com.ixlevio.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.ixlevio.network.ConnectivityMonitor;

/**
 * The app: reachable from anywhere through getInstance() once onCreate has run. It counts started
 * activities to tell whether the app is in the foreground, and starts the connectivity monitor.
 */
public class LocoApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static LocoApplication instance;

    /**
     * Set when the user puts an offered update off, for the rest of this run.
     */
    public static boolean isUpdateLaterClicked = false;

    private int startedActivities = 0;
    private ConnectivityMonitor connectivityMonitor;

    public static LocoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        connectivityMonitor = new ConnectivityMonitor(this);
        connectivityMonitor.start();
    }

    public boolean isAppForeground() {
        return startedActivities > 0;
    }

    public AssetManager getAssetManager() {
        return getAssets();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            connectivityMonitor.postIfOffline();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
