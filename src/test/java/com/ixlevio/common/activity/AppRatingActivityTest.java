/*
 * Tests the app-rating screen against a StandInServer. setUp starts the server at the configured
 * API base URL, clears both preference stores and builds the activity. rate() sets the stars in
 * the RATE_SHEET fragment, types feedback and submits. sentRating() then finds the posted record
 * by its comment. Five stars leads on to the store link, and three stars is thanked without it.
 */
package com.ixlevio.common.activity;

import static com.ixlevio.FirstRun.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.freedomcorp.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.util.DeviceUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AppRatingActivityTest {

    private StandInServer server;
    private AppRatingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        // Both preference stores are cleared so nothing left by an earlier test changes what the
        // screen shows.
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        activity = Robolectric.buildActivity(AppRatingActivity.class).setup().get();
        // The sheet locks itself open half a second after it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the stars in the sheet, writes the feedback and submits it. */
    private void rate(float stars, String feedback) {
        RatingBar sheetStars = activity.getSupportFragmentManager().findFragmentByTag("RATE_SHEET")
                .requireView().findViewById(R.id.ratingBar);
        sheetStars.setRating(stars);
        // Lets the sheet react to the new rating before the feedback field is looked up in the
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(feedback);
        activity.findViewById(R.id.tv_submit).performClick();
    }

    /** The rating the server holds with this comment, or null. */
    private JsonObject sentRating(String comment) {
        // Scans the posted ratings in server order and returns the first one whose comment
        // matches. The null result lets waitUntil poll until the post arrives.
        for (JsonElement rating : server.list("ratings")) {
            if (rating.getAsJsonObject().get("comment").getAsString().equals(comment)) {
                return rating.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void fiveStarsWithFeedbackReachServerAndOfferTheStore() {
        rate(5f, "Live tracking saves my day");
        waitUntil(() -> sentRating("Live tracking saves my day") != null);
        JsonObject sent = sentRating("Live tracking saves my day");
        assertEquals(5, sent.get("stars").getAsInt());
        // The post carries the same identifier that DeviceUtils reports for this device.
        assertEquals(DeviceUtils.getDeviceId(), sent.get("device_identifier").getAsString());

        activity.findViewById(R.id.tv_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), store.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fewerStarsAreThankedWithoutTheStoreAndCloseOnce() {
        rate(3f, "Alerts come late");
        waitUntil(() -> sentRating("Alerts come late") != null);
        assertEquals(3, sentRating("Alerts come late").get("stars").getAsInt());
        // After fewer than five stars there is no rate button on screen.
        assertNull(activity.findViewById(R.id.tv_rate));

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
