/*
 * Tests the four-page intro shown after sign-in and language choice. setUp routes through the
 * splash to OnBoardingActivityLight and builds it. Each test then leaves the intro, either by
 * paging to the end and tapping Done or by tapping Skip. assertHomeOpensAsTheOnlyScreen checks
 * that the landing screen starts with CLEAR_TASK and that the intro is marked as shown.
 */
package com.ixlevio.onboarding;

import static com.ixlevio.FirstRun.assertScreen;
import static com.ixlevio.FirstRun.launchFromSplash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.freedomcorp.R;
import com.ixlevio.FirstRun;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.onboarding.activities.OnBoardingActivityLight;
import com.ixlevio.prefs.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityLightTest {

    /**
     * Compared by class name as a string, so the class itself is not needed here.
     */
    private static final String HOME = "com.ixlevio.landing.landingdashboard.LandingActivity";

    private OnBoardingActivityLight onboarding;

    @Before
    public void setUp() throws Exception {
        StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        AppPrefs.getDefault().putString("login", "true");
        AppPrefs.getNonDeleting().putBoolean("language_selected", true);
        // Both language flags are set so the splash skips language selection and opens the intro.
        AppPrefs.getNonDeleting().putBoolean("language_selected_dialog_palllete", true);
        Intent intro = launchFromSplash();
        assertScreen(OnBoardingActivityLight.class, intro);
        onboarding = Robolectric.buildActivity(OnBoardingActivityLight.class, intro).setup().get();
    }

    private void assertHomeOpensAsTheOnlyScreen() {
        Intent home = FirstRun.nextScreen();
        assertEquals(HOME, home.getComponent().getClassName());
        // CLEAR_TASK means the intro cannot be returned to with Back.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // This flag records that the intro has been seen.
        assertTrue(AppPrefs.getNonDeleting().getBoolean("is_on_boarding_show", false));
    }

    @Test
    public void nextThroughTheFourPagesThenDoneGoesHome() {
        ViewPager pages = onboarding.findViewById(R.id.photos_viewpager);
        TextView next = onboarding.findViewById(R.id.et_next);
        assertEquals(4, pages.getAdapter().getCount());
        // Three taps move from page 0 to page 3, the last of the four.
        for (int page = 1; page < 4; page++) {
            next.performClick();
        }
        assertEquals(3, pages.getCurrentItem());
        // On the last page the next button reads Done and Skip is hidden.
        assertEquals(onboarding.getString(R.string.done), next.getText().toString());
        assertEquals(View.GONE, onboarding.findViewById(R.id.et_skip).getVisibility());

        // A tap on Done leaves the intro the same way Skip does.
        next.performClick();
        assertHomeOpensAsTheOnlyScreen();
    }

    @Test
    public void skipGoesHome() {
        onboarding.findViewById(R.id.et_skip).performClick();
        assertHomeOpensAsTheOnlyScreen();
    }
}
