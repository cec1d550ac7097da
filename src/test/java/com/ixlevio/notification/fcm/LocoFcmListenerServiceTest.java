package com.ixlevio.notification.fcm;

import static com.ixlevio.FirstRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.freedomcorp.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.initialiser.AppInitialiser;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.util.DeviceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LocoFcmListenerServiceTest {

    private StandInServer server;
    private LocoFcmListenerService service;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        // The service is built and created once per test, after the preferences are cleared, so
        // each test sets its own login state before calling it.
        service = Robolectric.buildService(LocoFcmListenerService.class).create().get();
    }

    /** A push message as FCM hands it to the app, its data keys in a bundle. */
    public static RemoteMessage push(String title, String desc, String deeplink) {
        // The service reads the title, desc and deeplink keys; passing null stores a null entry,
        // which is how tests send a push with no link or no title.
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("desc", desc);
        data.putString("deeplink", deeplink);
        // Built straight from the bundle, so no Firebase connection is needed.
        return new RemoteMessage(data);
    }

    public static List<Notification> shownNotifications() {
        NotificationManager manager = (NotificationManager) LocoApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Every notification posted through the shadow manager during this test.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void messageForSignedInUserShowsNotification() {
        AppPrefs.getDefault().putString("login", "true");
        service.onMessageReceived(push("Overspeed", "MH12AB1234 ran at 92 km/h", "https://app.ixlevio.example/vehicle?id=101"));
        List<Notification> shown = shownNotifications();
        // Exactly one notification, so the service posts once per message.
        assertEquals(1, shown.size());
        assertEquals("Overspeed", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("MH12AB1234 ran at 92 km/h", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void messageForSignedOutUserOrWithoutTextShowsNothing() {
        // Sent before login is set, so the user is signed out and nothing may be shown.
        service.onMessageReceived(push("Overspeed", "MH12AB1234 ran at 92 km/h", null));
        AppPrefs.getDefault().putString("login", "true");
        // Now signed in, but the title is null and the text is a single space, so this message
        // counts as having no text and must also show nothing.
        service.onMessageReceived(push(null, " ", null));
        assertTrue(shownNotifications().isEmpty());
    }

    @Test
    public void newTokenOfSignedInUserIsRegisteredWithServer() {
        AppPrefs.getDefault().putString("login", "true");
        service.onNewToken("token-2");
        String deviceId = DeviceUtils.getDeviceId();
        // Registration finishes off the calling thread, so the test polls until the server holds
        // the token for this device and an update time has been stored.
        waitUntil(() -> registeredToken(deviceId).equals("token-2")
                && AppPrefs.getNonDeleting().getLong("last_fcm_update_timestamp", 0) > 0);
        assertEquals("token-2", registeredToken(deviceId));
        assertEquals("token-2", AppPrefs.getNonDeleting().getString("fcm_token", null));
        // The stored time must lie within 60,000 ms of now: a current wall-clock value in
        // milliseconds, not zero.
        assertTrue(System.currentTimeMillis() - AppPrefs.getNonDeleting().getLong("last_fcm_update_timestamp", 0) < 60_000);
    }

    @Test
    public void tokenIssuedBeforeSignInIsRegisteredWhenTheSignedInSessionStarts() {
        // Received while signed out; the token must be kept and registered later.
        service.onNewToken("token-1");
        AppPrefs.getDefault().putString("login", "true");
        // softInit stands in for the start of a signed-in session, which must pick up the earlier
        // token and send it.
        AppInitialiser.getInstance().softInit();
        String deviceId = DeviceUtils.getDeviceId();
        waitUntil(() -> registeredToken(deviceId).equals("token-1"));
        assertEquals("token-1", registeredToken(deviceId));
    }

    /** The token the server holds for this device, "" when none. */
    private String registeredToken(String deviceId) {
        // Starts as "" so the polling lambdas can call equals without a null check until a record
        // appears.
        String token = "";
        for (JsonElement device : server.list("fcm_devices")) {
            JsonObject registered = device.getAsJsonObject();
            // The scan goes on after a match, so if several records share this device id, the last
            // one's token is returned.
            if (registered.get("mac_address").getAsString().equals(deviceId)) {
                token = registered.get("device_token").getAsString();
            }
        }
        return token;
    }
}
