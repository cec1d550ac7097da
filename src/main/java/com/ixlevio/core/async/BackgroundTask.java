package com.ixlevio.core.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs its work as soon as it is made: on the main thread when onMainThread is true, else on the
 * app's background thread.
 */
public class BackgroundTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public BackgroundTask(Runnable work, boolean onMainThread) {
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(work);
        } else {
            EXECUTOR.execute(work);
        }
    }
}
