/*
 * Writes analytics events and trace timings to the Android log under the "Analytics" tag and keeps
 * one screen name. The instance and static screen accessors share that name, and a trace is timed
 * from its start to its stop by name.
 */
package com.ixlevio.core.analytics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;

/**
 * Keeps the current screen name and times traces; a stopped trace is logged with its duration.
 */
public class AnalyticsManager {

    public enum TrackerType {
        FIREBASE, MIXPANEL
    }

    /**
     * The shared instance; the static screen-name methods read and write its field, so static and
     * instance calls see one value.
     */
    public static final AnalyticsManager analytics = new AnalyticsManager();

    private final HashMap<String, Long> traceStarts = new HashMap<>();
    private String currentScreen = "";

    public String getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(String currentScreen) {
        this.currentScreen = currentScreen;
    }

    /** The screen shown last, the same as the current screen. */
    public static String getLastScreenName() {
        return analytics.currentScreen;
    }

    public static void setLastScreenName(String screenName) {
        analytics.currentScreen = screenName;
    }

    public void track(String event, AnalyticsBundle bundle, TrackerType trackerType) {
        Log.i("Analytics", trackerType + " " + event + " " + bundle);
    }

    public synchronized void startTrace(String name, TrackerType trackerType) {
        traceStarts.put(name, SystemClock.elapsedRealtime());
    }

    public synchronized void stopTrace(String name, AnalyticsBundle bundle, TrackerType trackerType) {
        // remove both reads the start and ends the trace, so a repeated or unstarted stop logs
        // nothing; e.g. start at 1000 ms and stop at 1350 ms logs 350 ms.
        Long start = traceStarts.remove(name);
        if (start != null) {
            Log.i("Analytics", trackerType + " trace " + name + ": " + (SystemClock.elapsedRealtime() - start) + " ms " + bundle);
        }
    }
}
