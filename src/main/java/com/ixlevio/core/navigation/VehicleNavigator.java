package com.ixlevio.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ixlevio.landing.landingdashboard.LandingActivity;
import com.ixlevio.user.data.VerifyPhoneNoFragment;

/**
 * Opens the app's screens. A screen whose issue has not landed yet is named by class name.
 */
public class VehicleNavigator {

    private static final String LOGIN_SCREEN = "com.ixlevio.user.data.EnterOtpActivityLight";
    private static final String LANGUAGE_SCREEN = "com.ixlevio.language.LanguageSelectionActivity";
    private static final String FLEET_INFO_SCREEN = "com.ixlevio.onboarding.activities.FleetInfoInputActivity";
    private static final String ONBOARDING_SCREEN = "com.ixlevio.onboarding.activities.OnBoardingActivityLight";

    public static void openLoginScreen(Context context) {
        start(context, new Intent().setClassName(context, LOGIN_SCREEN).putExtra("source", "sign_in"));
    }

    public static void openWebPage(Context context, String url, String title) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title));
    }

    public void openLanguageSelection(Context context, String source) {
        start(context, new Intent().setClassName(context, LANGUAGE_SCREEN).putExtra("source", source));
    }

    public void openFleetInfoScreen(Activity activity, String fragmentTag) {
        start(activity, new Intent().setClassName(activity, FLEET_INFO_SCREEN)
                .putExtra("onboarding_user_input_frag", fragmentTag));
    }

    public void openOnBoarding(Activity activity) {
        start(activity, new Intent().setClassName(activity, ONBOARDING_SCREEN));
    }

    public void openHomeScreen(Activity activity, Bundle targetedIntentBundle) {
        start(activity, new Intent(activity, LandingActivity.class)
                .putExtra("targeted_intent_bundle", targetedIntentBundle));
    }

    /**
     * The home screen in place of the screens before it, so Back leaves the app.
     */
    public static void openDashboard(Activity activity) {
        start(activity, new Intent(activity, LandingActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void showVerifyNumberDialog(FragmentManager fragmentManager, String source) {
        VerifyPhoneNoFragment.newInstance().show(fragmentManager, "verify_phone_no_" + source);
    }

    /**
     * A context that is not an activity starts the screen in a new task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
