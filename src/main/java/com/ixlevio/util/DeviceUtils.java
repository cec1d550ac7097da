/*
 * Collects device helpers: unit and screen-size conversions, build identity strings, opening the
 * store page, wiring legal links into a TextView, and a persistent device identifier. Most methods
 * are stateless and independent. getDeviceId is the exception: it caches its value in the
 * non-deleting preferences file, so clearing the default file leaves it intact. getScreenHeight
 * relies on the two private navigation-bar helpers.
 */
package com.ixlevio.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.freedomcorp.R;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.core.text.TextLinkUtils;

import java.util.UUID;

import kotlin.Pair;

public class DeviceUtils {

    /**
     * Scales by the context's display density, e.g. 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

    public static float getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Width in pixels of the default display, with no conversion to dp.
        return display.getWidth();
    }

    public static void openPlayStore(Context context) {

        if (context == null) {
            return;
        }
        // Uses the application's package name, so the store page is for this app whatever context
        // is passed.
        final String appPackageName = LocoApplication.getInstance().getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // Falls back to the web store page when no installed activity handles the market
            // scheme; a failure there is only logged.
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (Exception e) {
                Crashlytics.logException(new RuntimeException(e));
            }
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * Reads system-wide resources, so the value does not depend on any app context or
     * configuration override.
     */
    public static int getSystemScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setupLegalLinks(TextView legalLinksTv, Context context) {

        String termsText = context.getString(R.string.terms_of_use);
        String privacyText = context.getString(R.string.privacy_policy);

        // Each link text comes from string resources and opens its page with that same text passed
        // along, so the clickable span and the page stay paired.
        TextLinkUtils.makeLinks(legalLinksTv,
                new Pair<>(termsText,
                        (View.OnClickListener) v -> VehicleNavigator.openWebPage(context, "https://company.example/termsofuse", termsText)),
                new Pair<>(privacyText,
                        (View.OnClickListener) v -> VehicleNavigator.openWebPage(context, "https://company.example/privacypolicy", privacyText))
        );


    }

    /**
     * Returns an identifier computed once and stored under "device_id": first the secure
     * ANDROID_ID, then the Wi-Fi MAC address if that is null, then a random UUID. An empty stored
     * value counts as absent, so the derivation runs again. The result is written with
     * putStringAlt, so later calls read it back from the preferences.
     */
    public static String getDeviceId() {

        AppPrefs appPrefs = AppPrefs.getNonDeleting();

        String deviceId = appPrefs.getStringOr("device_id", "");

        if (deviceId.isEmpty()) {

            deviceId = Settings.Secure.getString(LocoApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

            if (deviceId == null) {

                WifiManager manager = (WifiManager) LocoApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = manager.getConnectionInfo();
                deviceId = info.getMacAddress();
            }

            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
            }

            appPrefs.putStringAlt("device_id", deviceId);
        }

        return deviceId;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Adds the navigation bar height when the bar is shown, e.g. a system height of 2214 px and a
     * real height of 2340 px give a 126 px bar and a result of 2340.
     */
    public static int getScreenHeight(Context c) {
        if (hasNavigationBar(c.getResources())) {
            return Resources.getSystem().getDisplayMetrics().heightPixels + getNavigationBarHeight((WindowManager) c.getSystemService(Context.WINDOW_SERVICE));
        } else
            return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the framework's config_showNavigationBar boolean by name; an identifier of 0 means
     * the resource does not exist, and the bar is then treated as absent.
     */
    private static boolean hasNavigationBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Measures the bar as real display height minus usable height. It stays 0 below API 17, where
     * getRealMetrics is unavailable, and also when the two heights are equal.
     */
    private static int getNavigationBarHeight(WindowManager windowManager) {
        int navigationBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            int vh = 0;
            DisplayMetrics dm = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            vh = dm.heightPixels;
            Display display1 = windowManager.getDefaultDisplay();
            display1.getRealMetrics(dm);
            int sh = dm.heightPixels;
            if (sh > vh) {
                navigationBarHeight = sh - vh;
            }
        }
        return navigationBarHeight;
    }

    public static int getRequiredHeight() {
        return 290;
    }
}
