/*
 * Gets one location fix for a caller. startLocationUpdates stores the callback and registers
 * listeners on whichever of the GPS and network providers is enabled. When GPS is off it asks Play
 * services to resolve location settings, and in every case it starts a ten-second timeout. The
 * first listener to fire cancels the timer, delivers its location and unregisters both listeners.
 * If the timer fires first, LocationTimeoutTask unregisters them and delivers the newer last-known
 * location of the enabled providers, or null.
 */
package com.ixlevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.ixlevio.common.application.LocoApplication;

import java.util.Timer;
import java.util.TimerTask;

public class LocationHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Connection events trigger no action here; the settings check reacts only through its own
     * result callback.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Request code passed to startResolutionForResult, so the hosting activity can recognise the
     * settings dialog's result in onActivityResult.
     */
    public static Integer requestCode = 1000;

    public interface LocationCallback {
        void onLocation(Location location);
    }

    /**
     * Set by startLocationUpdates and read by the timeout task to decide which last-known
     * locations to query.
     */
    private boolean gpsEnabled = false, networkEnabled = false;

    private LocationManager locationManager;
    private LocationCallback callback;
    private GoogleApiClient apiClient;

    /**
     * Each listener delivers only the first fix: it cancels the timeout, then removes itself and
     * the other listener so no second callback follows from them.
     */
    LocationListener gpsListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            timeoutTimer.cancel();
            callback.onLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(networkListener);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    LocationListener networkListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            timeoutTimer.cancel();
            callback.onLocation(location);
            locationManager.removeUpdates(this);
            locationManager.removeUpdates(gpsListener);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Replaced on every start, because a cancelled java.util.Timer cannot schedule further tasks.
     */
    private Timer timeoutTimer = new Timer();

    /**
     * Looks up the location service from the application context; if the lookup returns null, the
     * field stays null.
     */
    public LocationHelper() {


        if (locationManager == null) {

            Object ob = LocoApplication.getInstance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);

            if (ob != null) {

                locationManager = (LocationManager) ob;
            }
        }
    }

    public boolean startLocationUpdates(Context context, LocationCallback locationCallback) {

        callback = locationCallback;

        // A provider check may throw, e.g. for an unknown provider; the flag then keeps its
        // previous value, which is false on the first start.
        try {

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        } catch (Exception e) {

        }
        try {

            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        } catch (Exception e) {

        }

        // don't start listeners if no provider is enabled

        if (gpsEnabled) {

            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);

        } else {

            // The user is asked to change settings, but the network listener below is still
            // registered if that provider is on.
            requestLocationSettings(context);
        }

        if (networkEnabled) {

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);

        }

        // Cancels any timeout left from an earlier start before scheduling a fresh one, so only
        // one timeout is pending per helper.
        timeoutTimer.cancel();
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new LocationTimeoutTask(), 10000);

        // Returns true even when no provider is enabled; in that case both flags are false and the
        // timeout delivers null after ten seconds.
        return true;
    }

    /**
     * Builds a GoogleApiClient, connects it and checks whether current settings satisfy a
     * high-accuracy request; setAlwaysShow(true) marks location as required for the dialog shown
     * to the user.
     */
    private void requestLocationSettings(Context context) {

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        apiClient.connect();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        final GoogleApiClient client = apiClient;
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The client served only this check.
                client.disconnect();
                final Status status = result.getStatus();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        try {

                            // Shows the system dialog that lets the user turn location on. The
                            // cast requires the context given to startLocationUpdates to be an
                            // Activity, and the outcome reaches that activity tagged with
                            // requestCode.
                            status.startResolutionForResult((Activity) context, requestCode);

                        } catch (IntentSender.SendIntentException e) {

                            // Ignore the error.
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:

                        break;
                }
            }
        });
    }

    /**
     * Cancels the pending timeout and unregisters both listeners; the stored callback is kept
     * until the next start replaces it.
     */
    public void stopLocationUpdates() {

        timeoutTimer.cancel();
        locationManager.removeUpdates(networkListener);
        locationManager.removeUpdates(gpsListener);
    }

    /**
     * Runs on the Timer's own background thread, so on this path the callback is invoked off the
     * main thread.
     */
    class LocationTimeoutTask extends TimerTask {
        public void run() {

            locationManager.removeUpdates(gpsListener);
            locationManager.removeUpdates(networkListener);

            Location gpsLoc = null, networkLoc = null;
            if (gpsEnabled)
                gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (networkEnabled)
                networkLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            // if there are both values use the latest one
            if (gpsLoc != null && networkLoc != null) {
                // Picks the newer fix by timestamp, and a tie goes to the network: GPS at 1000 ms
                // and network at 1000 ms delivers the network location.
                if (gpsLoc.getTime() > networkLoc.getTime())
                    callback.onLocation(gpsLoc);
                else
                    callback.onLocation(networkLoc);
                return;
            }

            if (gpsLoc != null) {
                callback.onLocation(gpsLoc);
                return;
            }
            if (networkLoc != null) {
                callback.onLocation(networkLoc);
                return;
            }
            // Reached when neither enabled provider had a last-known location, or when neither
            // provider was enabled.
            callback.onLocation(null);
        }
    }
}
