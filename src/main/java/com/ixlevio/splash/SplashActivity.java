/*
 * Runs the startup screen: it shows the splash image, tags crash reports with the stored user,
 * starts an update check and records the last location. Routing waits for the update screen's
 * result. A plain result checks login, then chooses onboarding, language selection, fleet info or
 * home from stored flags. Home opens at once if initialisation is already done, otherwise after a
 * success event on the EventBus. The activity is registered on the bus from onCreate until
 * onDestroy. Time on screen and loading time are sent to analytics.
 */
package com.ixlevio.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.freedomcorp.R;
import com.ixlevio.common.activity.AppUpdateActivity;
import com.ixlevio.common.base.BaseActivity;
import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsBundle;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.core.analytics.AnalyticsManager;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.async.BackgroundTask;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.event.BaseEvent;
import com.ixlevio.core.initialiser.AppInitialiser;
import com.ixlevio.util.LocationHelper;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.vehicle1.icon.model.IconFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {

    VehicleNavigator navigator;

    IconFactory iconFactory;

    ImageView splashImage;

    View internetBar;
    /**
     * Stays 0 until login is confirmed, so onDestroy logs loading time only when routing actually
     * began.
     */
    private long loadStartTime = 0;
    /**
     * Set in every onStart and read in onStop, so each visible span is logged on its own.
     */
    private long startTime;


    private void setUserDetails(String email, String name) {
        // The email serves as both the Crashlytics user identifier and the user email.
        Crashlytics.setUserIdentifier(email);
        Crashlytics.setUserEmail(email);
        Crashlytics.setUserName(name);
    }

    private void logSplashDuration() {
        String eventName = AnalyticsKeys.AnalyticsEvents.getSplashEvent();
        String screenName = AnalyticsManager.analytics.getCurrentScreen();
        AnalyticsBundle bundle = new AnalyticsBundle();
        // Measured from the latest onStart: started at 1000 ms and stopped at 3500 ms logs a
        // duration of 2500.
        bundle.put(AnalyticsKeys.AnalyticsEvents.getDurationKey(), System.currentTimeMillis() - startTime);
        Analytics.instance.logEvent(eventName, screenName, bundle);
        // The screen name is read before it is set to Splash, so the event carries whichever
        // screen was current before.
        AnalyticsManager.analytics.setCurrentScreen("Splash");
    }

    /**
     * Transporters go home once fleet info is uploaded, otherwise to fleet info if the language
     * dialog flag is set, otherwise to language selection. Other users see onboarding when the
     * dialog flag is set and the onboarding flag is not, otherwise language selection until a
     * language is chosen, and then home. Every branch except initialiseApp finishes the activity
     * right away.
     */
    private void routeToNextScreen() {
        String entityType = AppPrefs.getDefault().getString("entity_type", "");
        boolean fleetInfoUploaded = AppPrefs.getNonDeleting().getBoolean("FLEET_INFO_UPLOADED", false);
        boolean languageSelected = AppPrefs.getNonDeleting().getBoolean("language_selected", false);
        boolean isLanguageSelectedFreedom=AppPrefs.getNonDeleting().getBoolean("language_selected_dialog_palllete",false);
        boolean onboarding=AppPrefs.getNonDeleting().getBoolean("is_on_boarding_show",false);

        // The match ignores case, so Transporter also counts, while an empty stored type falls to
        // the other branch.
        if(entityType.equalsIgnoreCase("transporter")){
            if (fleetInfoUploaded){
                initialiseApp();
            }else if(isLanguageSelectedFreedom){
                navigator.openFleetInfoScreen(this, "frag_vehicle_type");
                finish();
            } else {
                navigator.openLanguageSelection(getBaseContext(), "login");
                finish();
            }
        }else {
            if(isLanguageSelectedFreedom && !onboarding){
                navigator.openOnBoarding(this);
                finish();
            }
            else if(!languageSelected){
                navigator.openLanguageSelection(getBaseContext(), "login");
                finish();
            }
            else {
                initialiseApp();
            }
        }
    }

    private void initialiseApp() {
        if (AppInitialiser.getInstance().isInitialised()) {
            openHomeScreen();
        } else {
            AnalyticsManager.analytics.startTrace(AnalyticsKeys.AnalyticsEvents.getAppInitialisationEvent(), AnalyticsManager.TrackerType.FIREBASE);
            // softInit runs in the background and returns nothing here. Home opens when the
            // success event reaches onInitialisableEvent, which also stops the trace started
            // above.
            new BackgroundTask(() -> AppInitialiser.getInstance().softInit(), false);
        }
    }

    /**
     * Reports user properties, including the cached vehicle count and the selected icon's name,
     * then opens home. Any targeted_intent_bundle extra is passed on and is null when absent.
     * Clears the new-user flag and finishes.
     */
    private void openHomeScreen() {
        AnalyticsTracker.setUserProperties(SplashActivity.this, AppPrefs.getDefault().getString("entity_type", ""),
                VehicleCache.getInstance().getDataList().size(),
                AppPrefs.getDefault().getString("username", ""), getString(iconFactory.getSelectedIcon().getNameRes()), getBaseContext());
        navigator.openHomeScreen(this, getIntent().getBundleExtra("targeted_intent_bundle"));
        AppPrefs.getNonDeleting().putBoolean("is_new_user", false);
        finish();
    }

    private void loadSplashImage() {
        Glide.with(this).load(R.raw.splash).into(splashImage);
    }

    private void checkAppUpdate() {
        Intent intent = new Intent(this, AppUpdateActivity.class);
        // Request code 1 is what onActivityResult matches to route on.
        startActivityForResult(intent, 1);
    }

    private void fetchLastLocation() {
        // Without fine location permission, a marker text is stored in place of coordinates. With
        // it, each non-null fix overwrites last_known_location as latitude,longitude, for example
        // 12.9,77.6.
        if (ContextCompat.checkSelfPermission(this.getBaseContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            AppPrefs.getNonDeleting().putString("last_known_location", "No Location Permission Granted");
        } else {
            LocationHelper locationHelper = new LocationHelper();
            locationHelper.startLocationUpdates(this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    if (location == null) return;
                    AppPrefs.getNonDeleting().putString("last_known_location", location.getLatitude() + "," + location.getLongitude());
                }
            });
        }
    }

    private void checkLoginState() {
        // Only the exact value false, or a missing pref, sends the user to login; any other string
        // counts as logged in.
        if (AppPrefs.getDefault().getString("login", "false").equals("false")) {
            VehicleNavigator.openLoginScreen(this);
            finish();
        } else {
            loadStartTime = System.currentTimeMillis();
            routeToNextScreen();
        }
    }

    @Override
    public boolean requiresBaseSetup() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Result codes sent back by AppUpdateActivity
            switch (resultCode) {
                // 1 ends the splash without routing and 2 reruns the update check. Any other code,
                // including RESULT_OK (-1) and RESULT_CANCELED (0), goes on to checkLoginState.
                case 1:
                    finish();
                    break;
                case 2:
                    checkAppUpdate();
                    break;
                default:
                    checkLoginState();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so events are only handled
        // while the activity exists.
        EventBus.getDefault().register(this);
        // Injection must come before any use of navigator and iconFactory.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so that splashImage and internetBar exist before
        // loadSplashImage and the event handler use them.
        ButterKnife.bind(this);
        loadSplashImage();
        setUserDetails(AppPrefs.getDefault().getString("user_email", ""), AppPrefs.getDefault().getString("name", ""));
        // Routing does not start here; it waits for the update screen's result in
        // onActivityResult.
        checkAppUpdate();
        fetchLastLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        long currentTimeMillis = System.currentTimeMillis();
        // Skipped when routing never began, for example when the user was sent to login or the
        // update result closed the screen.
        if (loadStartTime != 0) {
            AnalyticsTracker.logTiming("Splash_Events", "Loading_Time", currentTimeMillis - loadStartTime);
        }
    }

    /**
     * Runs on the main thread, so it can change internetBar's visibility directly. Messages that
     * are not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitialisableEvent(BaseEvent event) {
        switch (event.getMessage()) {
            case "app_initialiser_initialised_success":
                openHomeScreen();
                AnalyticsManager.analytics.stopTrace(AnalyticsKeys.AnalyticsEvents.getAppInitialisationEvent(), null,
                        AnalyticsManager.TrackerType.FIREBASE);
                break;
            case "internet_available":
                internetBar.setVisibility(View.GONE);
                break;
            case "internet_unavailable":
                internetBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        logSplashDuration();
    }
}
