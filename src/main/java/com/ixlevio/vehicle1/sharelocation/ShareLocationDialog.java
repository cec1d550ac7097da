/*
 * Asks the server for a temporary tracking link for one vehicle. When the link arrives, it goes in
 * the dialog's message, and Share sends it as plain text through the system chooser. The vehicle
 * id travels in the fragment arguments, which newInstance sets. The request starts each time the
 * dialog is created. An unsuccessful or empty answer replaces the message with a
 * server-unreachable text.
 */
package com.ixlevio.vehicle1.sharelocation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.freedomcorp.R;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A link that shows the vehicle's live location to anyone for a day, from the server, to share.
 */
public class ShareLocationDialog extends DialogFragment {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long VALID_FOR_MS = 24 * 60 * 60 * 1000L;

    private String url;

    public static DialogFragment newInstance(long vehicleId) {
        ShareLocationDialog dialog = new ShareLocationDialog();
        Bundle args = new Bundle();
        args.putLong("vehicle_id", vehicleId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.share_location_menu_title)
                .setMessage(R.string.creating_link)
                .setPositiveButton(R.string.share, (d, which) -> startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null)))
                .create();
        // The expiry sent is an absolute epoch time: the moment of the request plus one day.
        ComponentFactory.getInstance().getAppComponent().getApiService()
                .createTemporaryTrackingUrl(requireArguments().getLong("vehicle_id"), System.currentTimeMillis() + VALID_FOR_MS)
                .enqueue(new Callback<ShareLocationResponse>() {
                    @Override
                    public void onResponse(Call<ShareLocationResponse> call, Response<ShareLocationResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The Share button reads url only when it is tapped, so it sends
                            // whatever link has arrived by then.
                            url = response.body().getUrl();
                            dialog.setMessage(url);
                        } else {
                            // An unsuccessful status or an empty body takes the same path as a
                            // network failure, passing a null throwable that onFailure never
                            // reads.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<ShareLocationResponse> call, Throwable t) {
                        dialog.setMessage(getString(R.string.server_unreachable));
                    }
                });
        return dialog;
    }
}
