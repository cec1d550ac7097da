/*
 * Sends an OTP to the stored phone id when the fragment is created, then shows which number it
 * went to. The code the user types is verified together with the device id. A verified code
 * returns the user's details, which are saved in the default preferences with a login flag before
 * the hosting EnterOtpActivityLight's navigator opens the main screen. A failed send or
 * verification shows an error on the OTP field.
 */
package com.ixlevio.user.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.databinding.FragmentEnterOtpSigninBinding;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.user.data.model.AddNumberResponse;
import com.ixlevio.user.login.model.SignInOtpResponse;
import com.ixlevio.util.DeviceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in by OTP: an OTP is sent to the number when the step opens; the right one signs the user in,
 * stores what the app reads of the user and goes on from the app's entry; a wrong one is refused with a
 * message on the field.
 */
public class SignInOtpFragment extends Fragment {

    /**
     * Taken from the app component when the fragment object is constructed. Both the send and the
     * verify calls use it.
     */
    private final IxlevioApiService api = ComponentFactory.getInstance().getAppComponent().getApiService();
    private FragmentEnterOtpSigninBinding binding;

    /**
     * The phone id is stored as a long, the same type both requests use to read it back.
     */
    public static SignInOtpFragment newInstance(String number, long phoneId, String source) {
        SignInOtpFragment fragment = new SignInOtpFragment();
        Bundle args = new Bundle();
        args.putString("number", number);
        args.putLong("phone_id", phoneId);
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs in onCreate rather than onCreateView, so the OTP is sent once per fragment
        // creation and not each time the view is rebuilt.
        api.sendOtp(requireArguments().getLong("phone_id")).enqueue(new Callback<AddNumberResponse>() {
            @Override
            public void onResponse(Call<AddNumberResponse> call, Response<AddNumberResponse> response) {
                // A successful send needs no action. Only a non-2xx status shows an error.
                if (!response.isSuccessful()) {
                    binding.etOtp.setError(getString(R.string.otp_not_sent));
                }
            }

            @Override
            public void onFailure(Call<AddNumberResponse> call, Throwable t) {
                binding.etOtp.setError(getString(R.string.server_unreachable));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enter_otp_signin, container, false);
        // The number from the arguments is formatted into the otp_sent_to string resource.
        binding.tvOtpSentTo.setText(getString(R.string.otp_sent_to, requireArguments().getString("number")));
        binding.verify.setOnClickListener(v -> verify(binding.etOtp.getText().toString().trim()));
        return binding.getRoot();
    }

    private void verify(String otp) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // The OTP has already been trimmed by the click handler. The device id is sent along with
        // it.
        api.verifyOtp(requireArguments().getLong("phone_id"), otp, DeviceUtils.getDeviceId())
                .enqueue(new Callback<SignInOtpResponse>() {
                    @Override
                    public void onResponse(Call<SignInOtpResponse> call, Response<SignInOtpResponse> response) {
                        binding.progressBar.setVisibility(View.GONE);
                        SignInOtpResponse user = response.body();
                        // A 2xx status with an empty body also counts as a wrong OTP.
                        if (response.isSuccessful() && user != null) {
                            AppPrefs prefs = AppPrefs.getDefault();
                            prefs.putString("entity_type", user.getEntityType());
                            prefs.putString("username", user.getUsername());
                            prefs.putString("name", user.getName());
                            prefs.putString("user_email", user.getEmail());
                            // The login flag is the string "true", not a boolean. All four details
                            // and the flag are written before the main screen opens, so that
                            // screen can read them.
                            prefs.putString("login", "true");
                            ((EnterOtpActivityLight) requireActivity()).getActivityNavigator()
                                    .openMainScreen(requireActivity());
                        } else {
                            binding.etOtp.setError(getString(R.string.wrong_otp));
                        }
                    }

                    @Override
                    public void onFailure(Call<SignInOtpResponse> call, Throwable t) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.etOtp.setError(getString(R.string.server_unreachable));
                    }
                });
    }
}
