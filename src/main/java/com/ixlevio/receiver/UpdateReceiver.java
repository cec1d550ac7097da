package com.ixlevio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.crashlytics.android.Crashlytics;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.async.AppUpdateIntentService;
import com.ixlevio.network.NetworkUtils;

/**
 * Specifies a BroadcastReceiver to capture UPDATES and enqueue the update process.
 * The update work is enqueued to {@link AppUpdateIntentService} only when the network check passes.
 */
public class UpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Without a network the broadcast is dropped here and is not retried later.
        if(NetworkUtils.isNetworkAvailable()){

            try {
                // JobIntentService needs one fixed job ID per service class; the received intent
                // is passed on unchanged.
                JobIntentService.enqueueWork(LocoApplication.getInstance(), AppUpdateIntentService.class, 100, intent);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }

        }
    }



}
