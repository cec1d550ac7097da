/*
 * Checks that the app-replaced broadcast, passed straight to UpdateReceiver.onReceive with the
 * application as context, leaves a pending job for AppUpdateIntentService in the system job
 * scheduler.
 */
package com.ixlevio.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.async.AppUpdateIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateReceiverTest {

    @Test
    public void updateBroadcastEnqueuesTheUpdateService() {
        LocoApplication app = LocoApplication.getInstance();
        // onReceive is called directly; no broadcast is sent through the system.
        new UpdateReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Looked up by job id 100; if no job has that id, job is null and the next line throws.
        JobInfo job = scheduler.getPendingJob(100);
        assertEquals(AppUpdateIntentService.class.getName(), job.getService().getClassName());
    }
}
