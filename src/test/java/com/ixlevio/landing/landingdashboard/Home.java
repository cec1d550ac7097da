package com.ixlevio.landing.landingdashboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.initialiser.AppInitialiser;
import com.ixlevio.inapp.notification.InAppNotifManager;
import com.ixlevio.prefs.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test helper: a signed-in user's home screen, loaded from the stand-in server as the app loads it.
 */
public final class Home {

    /** Clears what outlives a test, starts the server, signs the user in and loads the caches. */
    public static StandInServer signIn() throws Exception {
        StandInServer server = StandInServer.start(LocoApplication.getInstance().getString(R.string.api_base_url));
        AppPrefs.getDefault().clear();
        AppPrefs.getNonDeleting().clear();
        EventBus.getDefault().removeAllStickyEvents();
        InAppNotifManager.INSTANCE.reset();
        InAppNotifManager.setCampaignFetched(false);
        AppPrefs.getDefault().putString("login", "true");
        AppPrefs.getNonDeleting().putBoolean("language_selected", true);
        AppInitialiser.getInstance().softInit();
        return server;
    }

    /** Loads the caches as the splash screen does, then opens the home screen. */
    public static LandingActivity open() throws Exception {
        AppInitialiser.getInstance().softInit();
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        waitFor(() -> false, 5);
        return activity;
    }

    public static <T extends Fragment> T tab(LandingActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds, as server answers arrive from other threads. */
    /** Up to 20 s, for a busy machine. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return waitFor(condition, 2000);
    }

    private static boolean waitFor(BooleanSupplier condition, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }
}
