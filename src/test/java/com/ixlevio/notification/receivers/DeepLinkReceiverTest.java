/*
 * Tests what happens when the user taps a push notification: tapPush sends a message through the
 * FCM listener, fires the newest notification's content intent and returns the next activity the
 * app started. With an activity in front, the link opens directly as a VIEW intent, or the splash
 * opens when there is no link. With the app in the background, the splash opens in a fresh task
 * and the link waits in preferences until the splash opens it over the home screen.
 */
package com.ixlevio.notification.receivers;

import static com.ixlevio.notification.fcm.LocoFcmListenerServiceTest.push;
import static com.ixlevio.notification.fcm.LocoFcmListenerServiceTest.shownNotifications;
import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.launchFromSplash;
import static com.ixlevio.FirstRun.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.freedomcorp.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.landing.landingdashboard.Home;
import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.notification.LocoNotificationManager;
import com.ixlevio.notification.fcm.LocoFcmListenerService;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.splash.SplashActivity;
import com.ixlevio.vehicle1.activity.VehicleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkReceiverTest {

    /**
     * The link carries vehicle id 101 and a URL-encoded screen name; the vehicle screen opened
     * from it must show that vehicle's number.
     */
    private static final String LINK = "https://app.ixlevio.example/vehicle?vehicle_id=101&screen=Live%20View";

    @Before
    public void setUp() throws Exception {
        StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        // Every test here runs signed in, since the service shows nothing for a signed-out user.
        AppPrefs.getDefault().putString("login", "true");
    }

    /** A push arrives and the user taps its notification; returns the screen that opens. */
    private Intent tapPush(String link) throws Exception {
        Robolectric.buildService(LocoFcmListenerService.class).create().get()
                .onMessageReceived(push("Ignition on", "MH12AB1234 started", link));
        List<Notification> shown = shownNotifications();
        // Fires the newest notification's tap intent, as the system does when the user taps it.
        shown.get(shown.size() - 1).contentIntent.send();
        // Drains the main looper so whatever handles the tap finishes before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application, since the tap is handled outside any activity under test.
        return shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void tapWithAppInFrontOpensTheLinkOrWithoutOneTheMainScreen() throws Exception {
        // A started plain activity puts the app in front.
        Robolectric.buildActivity(Activity.class).setup();
        Intent opened = tapPush(LINK);
        // In front, the link opens directly as a VIEW intent limited to this app's package.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(LINK), opened.getData());
        assertEquals(LocoApplication.getInstance().getPackageName(), opened.getPackage());
        // A push with no link opens the splash instead.
        assertScreen(SplashActivity.class, tapPush(null));
    }

    @Test
    public void tapWithAppInBackgroundOpensMainScreenAndTheLinkAfterTheSplash() throws Exception {
        // No activity is started in this test, so the app is in the background when the push is
        // tapped.
        Home.signIn();
        Intent opened = tapPush(LINK);
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        // Only the NEW_TASK and CLEAR_TASK bits are compared: the splash must start in a fresh
        // task whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                opened.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The link is parked under KEY_PENDING_DEEPLINK for the splash to open after it.
        assertEquals(LINK, AppPrefs.getDefault().getString(LocoNotificationManager.KEY_PENDING_DEEPLINK, null));

        // The link opens over the home screen: it is the newest screen started.
        Intent link = launchFromSplash();
        assertEquals(Uri.parse(LINK), link.getData());
        assertScreen(LandingActivity.class, nextScreen());
        // The pending link is removed once it has been opened, so a later start of the splash does
        // not open it again.
        assertNull(AppPrefs.getDefault().getString(LocoNotificationManager.KEY_PENDING_DEEPLINK, null));
        VehicleDetailActivity vehicle = Robolectric.buildActivity(VehicleDetailActivity.class, link).setup().get();
        // The vehicle screen turns the link's vehicle id into the vehicle number shown in its
        // toolbar.
        assertEquals("MH12AB1234", ((TextView) vehicle.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
