/*
 * Drives a vehicle's duty through three API calls: listing companies, assigning one and ending
 * duty. Every call goes through enqueue, which runs the given answer only on a successful response
 * with a body and otherwise shows a toast. After assigning or ending, the cached vehicle is
 * updated and the Live View is told the new duty. bindVehicle must be called before startDuty or
 * endDuty, and onDestroy cancels the call in flight.
 */
package com.ixlevio.vehicle1.helper;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.vehicle1.duty.model.Company;
import com.ixlevio.vehicle1.duty.model.DutyResponse;
import com.ixlevio.vehicle1.helper.contract.LiveViewContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the Live View's vehicle on duty for a company the user picks, or ends its duty, on the server,
 * and tells the Live View the vehicle's duty.
 */
public class DutyHelper {

    private final Activity activity;
    private final LiveViewContract view;
    /**
     * Taken from the app component once, when the helper is made.
     */
    private final IxlevioApiService apiService = ComponentFactory.getInstance().getAppComponent().getApiService();
    /**
     * Zero until bindVehicle runs; every assign and end request sends this id.
     */
    private long vehicleId;
    /**
     * Only the latest enqueued call is kept, so onDestroy cancels that one.
     */
    private Call<?> pendingCall;

    public DutyHelper(Activity activity, LiveViewContract view) {
        this.activity = activity;
        this.view = view;
    }

    public void bindVehicle(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    /** Lists the companies to pick from; the pick is assigned. */
    public void startDuty() {
        // The dialog lists the company names in the order the server returned them.
        enqueue(apiService.getDutyCompanies(), companies -> {
            String[] names = new String[companies.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = companies.get(i).getName();
            }
            // which is the row index, so it picks the company at the same position in the list.
            new AlertDialog.Builder(activity).setTitle(R.string.assign_duty)
                    .setItems(names, (dialog, which) -> assign(companies.get(which))).show();
        });
    }

    private void assign(Company company) {
        // The answer body is ignored; success alone triggers the update, with the company the user
        // picked.
        enqueue(apiService.assignDuty(vehicleId, company.getId()), answer -> onDutyChanged(company));
    }

    public void endDuty() {
        // A new Company has no id or name, which the Live View reads as no duty.
        enqueue(apiService.endDuty(vehicleId), answer -> onDutyChanged(new Company()));
    }

    private void onDutyChanged(Company company) {
        // The cache may not hold this vehicle; then only the view is told.
        Vehicle vehicle = VehicleCache.getInstance().getItemFromId(vehicleId);
        if (vehicle != null) {
            vehicle.setActiveDuty(company);
        }
        // The view is told even when the cache had no entry.
        view.onDutyChanged(company);
    }

    /** Nothing runs between the screen's pause and resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void onDestroy() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * Callback run with the body of a successful response.
     */
    private interface Answer<T> {
        void accept(T body);
    }

    /**
     * Records the call as pending, then enqueues it; answer runs only for a 2xx response with a
     * non-null body.
     */
    private <T> void enqueue(Call<T> call, Answer<T> answer) {
        pendingCall = call;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A success with an empty body is treated the same as a failure.
                if (response.isSuccessful() && response.body() != null) {
                    answer.accept(response.body());
                } else {
                    // Passes a null throwable; onFailure only checks whether the call was
                    // canceled.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A call canceled by onDestroy stays silent instead of showing a toast.
                if (!call.isCanceled()) {
                    Toast.makeText(activity, R.string.server_unreachable, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
