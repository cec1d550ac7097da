/*
 * Each static method takes a fragment and one dependency and assigns it, so the two can be set in
 * either order.
 */
package com.ixlevio.vehicle1.history;

import android.os.Handler;

import com.ixlevio.util.MapUtils;

/**
 * Writes directly into HistoryFragment's package-private mapHelper and handler fields.
 */
public final class HistoryFragmentInjector {
    public static void injectMapHelper(HistoryFragment instance, MapUtils mapHelper) {
        instance.mapHelper = mapHelper;
    }

    public static void injectHandler(HistoryFragment instance, Handler handler) {
        instance.handler = handler;
    }
}
