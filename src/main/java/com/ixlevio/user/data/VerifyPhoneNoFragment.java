/*
 * A dialog that verifies a phone number in two steps with one button. While phoneId is null, the
 * button validates the typed number and asks the server to create it. The returned id switches the
 * dialog to OTP mode, which shows the OTP field and relabels the button. After that, the button
 * sends the id, the typed OTP and the device id for verification. Success stores
 * "is_phone_no_verified" as true and closes the dialog, and every failure reported through Answer
 * shows the refusal text.
 */
package com.ixlevio.user.data;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.freedomcorp.R;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.user.data.model.AddNumberResponse;
import com.ixlevio.user.login.model.SignInOtpResponse;
import com.ixlevio.util.DeviceUtils;
import com.ixlevio.util.Validator;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Verifies the user's phone number: the number is added with an OTP sent to it, and the OTP
 * entered is checked by the server. A verified number sets "is_phone_no_verified".
 */
public class VerifyPhoneNoFragment extends DialogFragment {

    private EditText phoneNumber;
    private EditText otp;
    private Button actionButton;
    private TextView message;
    /**
     * Null until createPhoneNumber succeeds. Its value alone decides which step the action button
     * performs.
     */
    private Long phoneId;

    public static VerifyPhoneNoFragment newInstance() {
        return new VerifyPhoneNoFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog attaches the view itself.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_verify_phone_no, null);
        phoneNumber = view.findViewById(R.id.phone_number);
        otp = view.findViewById(R.id.otp);
        actionButton = view.findViewById(R.id.action_button);
        message = view.findViewById(R.id.message);
        actionButton.setOnClickListener(v -> {
            if (phoneId == null) {
                sendOtp();
            } else {
                verifyOtp();
            }
        });
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.verify_number_title).setView(view).create();
    }

    private void sendOtp() {
        String number = phoneNumber.getText().toString();
        // A number that fails the validator stops here with a message and no request.
        if (!Validator.isPhoneNumber(number)) {
            message.setText(R.string.invalid_phone_number);
            return;
        }
        ComponentFactory.getInstance().getAppComponent().getApiService().createPhoneNumber(true, number)
                .enqueue(new Answer<AddNumberResponse>() {
                    @Override
                    void onSuccess(AddNumberResponse body) {
                        // If the answer carries no id, phoneId stays null and the next tap sends
                        // the number again instead of verifying.
                        phoneId = body.getId();
                        otp.setVisibility(View.VISIBLE);
                        actionButton.setText(R.string.verify_text);
                        message.setText(R.string.otp_sent);
                    }
                });
    }

    private void verifyOtp() {
        ComponentFactory.getInstance().getAppComponent().getApiService()
                .verifyOtp(phoneId, otp.getText().toString(), DeviceUtils.getDeviceId())
                .enqueue(new Answer<SignInOtpResponse>() {
                    @Override
                    void onSuccess(SignInOtpResponse body) {
                        // The response body is not read. Reaching onSuccess is the only sign that
                        // the number was verified.
                        AppPrefs.getDefault().putBoolean("is_phone_no_verified", true);
                        dismiss();
                    }
                });
    }

    /**
     * A server answer for this dialog; a refusal is shown in the dialog.
     */
    private abstract class Answer<T> extends ApiCallback<T> {

        abstract void onSuccess(T body);

        @Override
        public void handleSuccess(Call<T> call, Response<T> response) {
            // Passes response.body() straight through unchecked. Whether null can arrive depends
            // on what ApiCallback counts as success.
            onSuccess(response.body());
        }

        @Override
        public void handleFailure(Call<T> call, Throwable t) {
            // Every failure shows the same text and leaves phoneId unchanged, so the user can tap
            // again and repeat the same step.
            message.setText(R.string.request_refused);
        }
    }
}
