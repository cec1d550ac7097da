/*
 * Wires the support form view. bind keeps the activity, binds the views with ButterKnife, fills
 * the vehicle autocomplete from the cached fleet, and sets the submit and call buttons. Submitting
 * trims every field, requires a non-empty "what", and hands the form to the presenter. The
 * presenter then calls back onRequestSent or onRequestFailed. bind must run before any click,
 * since submit and both callbacks use the activity and the views it sets.
 */
package com.ixlevio.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.freedomcorp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.ixlevio.common.widget.InstantAutoComplete;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.requestform.RequestFormDialog;
import com.ixlevio.requestform.model.SupportRequestForm;
import com.ixlevio.support.presenter.SupportPresenter;
import com.ixlevio.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The support request form: what went wrong, where, a number to call back and the vehicle (offered from the
 * fleet). Submit sends it and shows the confirmation; Call us dials the support number.
 */
public class SupportFragmentController {

    TextInputEditText whatText;
    TextInputEditText whereText;
    TextInputEditText phoneNumber;
    AppCompatButton submitButton;
    AppCompatButton callUsButton;
    InstantAutoComplete vehicleNumberAutoComplete;
    /**
     * presenter and context are read but never assigned in this class, so both must be set before
     * bind runs.
     */
    SupportPresenter presenter;
    Context context;
    private FragmentActivity activity;

    public void bind(FragmentActivity activity, View view) {
        this.activity = activity;
        ButterKnife.bind(this, view);
        List<String> vehicleNumbers = new ArrayList<>();
        // Adds one suggestion per cached vehicle, in cache order, keeping any duplicates.
        for (Vehicle vehicle : VehicleCache.getInstance().getDataList()) {
            vehicleNumbers.add(vehicle.getVehicleNumber());
        }
        vehicleNumberAutoComplete.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, vehicleNumbers));
        submitButton.setOnClickListener(v -> submit());
        // Builds the dial URI from the saved "phone_number". ACTION_DIAL only opens the dialer
        // with the number filled in, so no call permission is needed.
        callUsButton.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + AppPrefs.getNonDeleting().getString("phone_number", "")))));
    }

    private void submit() {
        String what = whatText.getText().toString().trim();
        // Only "what" is required. An empty value stops here with a field error and sends nothing,
        // while the other fields may be empty.
        if (what.isEmpty()) {
            whatText.setError(context.getString(R.string.support_what_required));
            return;
        }
        presenter.submitRequest(new SupportRequestForm(what, whereText.getText().toString().trim(),
                phoneNumber.getText().toString().trim(), vehicleNumberAutoComplete.getText().toString().trim()), this);
    }

    /**
     * The presenter calls this on success. It shows RequestFormDialog under the tag
     * "request_form_dialog".
     */
    public void onRequestSent() {
        RequestFormDialog.newInstance().show(activity.getSupportFragmentManager(), "request_form_dialog");
    }

    public void onRequestFailed() {
        ToastUtils.show(R.string.support_request_failed);
    }
}
