package com.ixlevio.language;

import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.launchFromSplash;
import static com.ixlevio.FirstRun.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.freedomcorp.R;
import com.google.gson.JsonElement;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.onboarding.activities.OnBoardingActivityLight;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started before the test at the base URL read from the app's own string resources, so the
        // app's API requests reach it.
        server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        // Both stores are cleared because the splash picks its next screen from flags kept in
        // them, and values left by another test would change the route.
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
    }

    @Test
    public void pickedLanguageIsSavedAndTheAppGoesOn() {
        // login holds the string "true" to mark a signed-in user; with no language flag set, the
        // splash then routes to language selection.
        AppPrefs.getDefault().putString("login", "true");
        AppPrefs.getDefault().putString("username", "asha.cabs");
        Intent languageScreen = launchFromSplash();
        assertScreen(LanguageSelectionActivity.class, languageScreen);
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, languageScreen)
                .setup().get();

        // Row 1 is expected to be the language with code "hi", which the assertions below check;
        // reordering the list would change the expected values.
        shadowOf((ListView) activity.findViewById(R.id.language_list)).performItemClick(1);

        // Picking a language sends the app back through the splash rather than straight on.
        assertScreen(SplashActivity.class, nextScreen());
        AppPrefs settings = AppPrefs.getNonDeleting();
        assertEquals("hi", settings.getString("language", ""));
        assertTrue(settings.getBoolean("language_selected", false));
        assertTrue(settings.getBoolean("language_selected_dialog_palllete", false));
        // The choice is also sent to the server and stored on this user's record.
        assertEquals("hi", languageOf("asha.cabs"));
        // A second pass through the splash, now with a language chosen, must lead to onboarding.
        Intent onboarding = launchFromSplash();
        assertScreen(OnBoardingActivityLight.class, onboarding);
        OnBoardingActivityLight next = Robolectric.buildActivity(OnBoardingActivityLight.class, onboarding).setup().get();
        // The onboarding screen's resources carry the picked locale, so the choice is applied to
        // the app's configuration and not only stored.
        assertEquals("hi", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * Returns the language of the first server user record with this username, or null when none
     * matches; a matching record without a language field makes getAsString throw.
     */
    private String languageOf(String username) {
        for (JsonElement user : server.list("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(username)) {
                return user.getAsJsonObject().get("language").getAsString();
            }
        }
        return null;
    }
}
