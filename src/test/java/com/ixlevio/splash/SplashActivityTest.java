package com.ixlevio.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.freedomcorp.R;
import com.ixlevio.common.activity.AppUpdateActivity;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.initialiser.AppInitialiser;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.updater.AppUpdateUtil;
import com.ixlevio.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
    }

    /** Launches Splash and hands it what its update screen finishes with, as the app does. */
    private SplashActivity launchPastUpdateCheck() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash starts the update screen for a result; its intent is kept to build that
        // screen and to return its result.
        Intent updateIntent = shadowOf(splash).getNextStartedActivityForResult().intent;
        // Called only to take a queued start off the list, so nextScreen later sees the screen the
        // splash opens after the update check.
        shadowOf(splash).getNextStartedActivity();
        assertEquals(AppUpdateActivity.class.getName(), updateIntent.getComponent().getClassName());
        Activity update = Robolectric.buildActivity(AppUpdateActivity.class, updateIntent).setup().get();
        // With no update to apply, the update screen finishes as soon as it starts.
        assertTrue(update.isFinishing());
        // Returns the update screen's own result code to the splash, which then chooses where to
        // go.
        shadowOf(splash).receiveResult(updateIntent, shadowOf(update).getResultCode(), null);
        return splash;
    }

    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when the activity has started nothing more.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        SplashActivity splash = launchPastUpdateCheck();
        assertEquals("com.ixlevio.user.data.EnterOtpActivityLight", nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserWithoutLanguageIsSentToLanguageSelection() {
        AppPrefs.getDefault().putString("login", "true");
        SplashActivity splash = launchPastUpdateCheck();
        // Read from the application rather than the splash, since this start uses
        // FLAG_ACTIVITY_NEW_TASK.
        Intent next = shadowOf(LocoApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.ixlevio.language.LanguageSelectionActivity", next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserLoadsInitialDataThenGoesHome() throws Exception {
        AppPrefs.getDefault().putString("login", "true");
        AppPrefs.getNonDeleting().putBoolean("language_selected", true);
        // is_new_user starts true so the test can see the splash clear it after loading.
        AppPrefs.getNonDeleting().putBoolean("is_new_user", true);
        SplashActivity splash = launchPastUpdateCheck();
        String next = null;
        // Up to 500 rounds of 10 ms (about five seconds), draining the main looper each time,
        // until the data load finishes and the splash starts its next screen.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = nextScreen(splash);
        }
        assertEquals("com.ixlevio.landing.landingdashboard.LandingActivity", next);
        assertTrue(AppInitialiser.getInstance().isInitialised());
        // Every vehicle from the server is in the cache before home opens.
        assertEquals(server.list("vehicles").size(), VehicleCache.getInstance().getDataList().size());
        // Default true, so a missing key fails this check as well as a true value.
        assertEquals(false, AppPrefs.getNonDeleting().getBoolean("is_new_user", true));
        assertTrue(splash.isFinishing());
    }

    /** Play's update flow can't run here: the update screen gets the flow's result as Play hands it back. */
    @Test
    public void anImmediateUpdateTheUserCancelsIsNotReportedAsDone() {
        Activity update = Robolectric.buildActivity(AppUpdateActivity.class).setup().get();
        // Passes a cancelled result under the app's update request code straight to the update
        // screen.
        shadowOf(update).callOnActivityResult(AppUpdateUtil.RC_APP_UPDATE, Activity.RESULT_CANCELED, null);
        // The update screen passes the cancel on instead of reporting success.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(update).getResultCode());
    }

    @Test
    public void startingOfflineShowsTheNoInternetBarUntilANetworkComes() {
        ConnectivityManager connectivity = (ConnectivityManager) LocoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the splash starts offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View bar = splash.findViewById(R.id.internet_bar_parent);
        assertEquals(View.VISIBLE, bar.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Restoring the network does not notify anyone, so each callback the app registered is
        // told about it directly.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // The bar is hidden by the callback, not by a second check at start.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void aStartWithLocationPermissionAndNoFixStoresNoneAndGoesOn() throws Exception {
        // With location permission granted, the splash tries to get a location fix, which never
        // arrives in the test.
        shadowOf(LocoApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions on other threads do not fail the test, so they are caught here and checked
        // after the wait.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            SplashActivity splash = launchPastUpdateCheck();
            assertEquals("com.ixlevio.user.data.EnterOtpActivityLight", nextScreen(splash));
            // The location helper gives up after 10 s, on its timer's thread.
            Thread.sleep(10500);
            // No exception may have been thrown on the timer's thread.
            assertNull(crash[0]);
            // With no fix, no location is stored.
            assertNull(AppPrefs.getNonDeleting().getString("last_known_location", null));
        } finally {
            // The previous handler is restored even if an assertion fails, so later tests keep
            // normal crash handling.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
