/*
 * Offers two actions in a list dialog and sends the matching request for the vehicle. The answer
 * is reported only as a toast, and its body is not read.
 */
package com.ixlevio.vehicle1.immoblise;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.core.di.component.ComponentFactory;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A vehicle's settings: stop its engine from starting (immobilise) or let it start again (mobilise).
 */
public class ImmobiliseDialog {

    public static void show(Activity activity, long vehicleId) {
        IxlevioApiService apiService = ComponentFactory.getInstance().getAppComponent().getApiService();
        // Row 0 sends the immobilise request; any other row sends the mobilise one.
        new AlertDialog.Builder(activity).setTitle(R.string.settings)
                .setItems(new String[]{activity.getString(R.string.immobilise), activity.getString(R.string.mobilise)},
                        (dialog, which) -> send(activity, which == 0 ? apiService.immobilizeVehicle(vehicleId)
                                : apiService.mobilizeVehicle(vehicleId)))
                .show();
    }

    private static void send(Activity activity, Call<JSONObject> request) {
        request.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A non-2xx response shows the same message as a network failure.
                Toast.makeText(activity, response.isSuccessful() ? R.string.request_sent : R.string.server_unreachable,
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Toast.makeText(activity, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
