package com.ixlevio.notification.receivers;

import static com.ixlevio.notification.fcm.LocoFcmListenerServiceTest.push;
import static com.ixlevio.notification.fcm.LocoFcmListenerServiceTest.shownNotifications;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.freedomcorp.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.notification.LocoNotificationManager;
import com.ixlevio.notification.fcm.LocoFcmListenerService;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkReceiverTest {

    private static final String LINK = "https://app.ixlevio.example/vehicle?screen=live&id=101";

    @Before
    public void setUp() throws Exception {
        StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        AppPrefs.getDefault().putString("login", "true");
    }

    /** A push for the vehicle arrives and the user taps its notification; returns the screen that opens. */
    private Intent tapVehiclePush() throws Exception {
        Robolectric.buildService(LocoFcmListenerService.class).create().get()
                .onMessageReceived(push("Ignition on", "MH12AB1234 started", LINK));
        shownNotifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void tapWithAppInFrontOpensTheVehicleLink() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        Intent opened = tapVehiclePush();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(LINK), opened.getData());
        assertEquals(LocoApplication.getInstance().getPackageName(), opened.getPackage());
    }

    @Test
    public void tapWithAppInBackgroundOpensMainScreenAndKeepsLink() throws Exception {
        Intent opened = tapVehiclePush();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                opened.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals(LINK, AppPrefs.getDefault().getString(LocoNotificationManager.KEY_PENDING_DEEPLINK, null));
    }
}
