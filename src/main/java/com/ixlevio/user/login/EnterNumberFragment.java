/*
 * Shows the phone sign-in screen with the support phone and email taken from stored settings. The
 * typed number is checked locally, then the server is asked whether it is registered. On success,
 * the navigator of the hosting EnterOtpActivityLight opens OTP entry with the number, the returned
 * phone id and the source argument. Otherwise an error is set on the number field. A progress bar
 * stays visible while the request runs.
 */
package com.ixlevio.user.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.databinding.EnterNumberBinding;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.user.data.EnterOtpActivityLight;
import com.ixlevio.user.data.model.ValidateNumberResponse;
import com.ixlevio.util.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in by phone number: a valid number that the server knows goes on to the OTP entry for it; an
 * invalid or unknown number is refused with a message on the field.
 */
public class EnterNumberFragment extends Fragment {

    private EnterNumberBinding binding;

    /**
     * The source is kept in the arguments bundle so it survives the fragment being recreated and
     * can be passed on to the OTP step.
     */
    public static EnterNumberFragment newInstance(String source) {
        EnterNumberFragment fragment = new EnterNumberFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_number_login, container, false);
        // The support contact stored with the contact info.
        binding.actionCallValue.setText(AppPrefs.getNonDeleting().getString("phone_number", ""));
        // An empty string is shown when no email has been stored.
        binding.actionEmailValue.setText(AppPrefs.getNonDeleting().getString("email_id", ""));
        // Surrounding spaces are trimmed before validation.
        binding.go.setOnClickListener(v -> signIn(binding.etNumber.getText().toString().trim()));
        return binding.getRoot();
    }

    private void signIn(String number) {
        if (!Validator.isPhoneNumber(number)) {
            binding.etNumber.setError(getString(R.string.invalid_mobile_number));
            return;
        }
        // Every "+91" is removed before sending, so "+919876543210" goes out as "9876543210". The
        // same stripped number is passed on to OTP entry.
        String phoneNumber = number.replace("+91", "");
        binding.progressBar.setVisibility(View.VISIBLE);
        ComponentFactory.getInstance().getAppComponent().getApiService().loginWithPhone(phoneNumber)
                .enqueue(new Callback<ValidateNumberResponse>() {
                    @Override
                    public void onResponse(Call<ValidateNumberResponse> call, Response<ValidateNumberResponse> response) {
                        binding.progressBar.setVisibility(View.GONE);
                        // A non-2xx status or an empty body is treated as an unregistered number,
                        // not as a network failure.
                        if (response.isSuccessful() && response.body() != null) {
                            ((EnterOtpActivityLight) requireActivity()).getActivityNavigator().openOtpEntry(
                                    requireActivity(), phoneNumber, response.body().getPhoneId(),
                                    requireArguments().getString("source"));
                        } else {
                            binding.etNumber.setError(getString(R.string.number_not_registered));
                        }
                    }

                    @Override
                    public void onFailure(Call<ValidateNumberResponse> call, Throwable t) {
                        binding.progressBar.setVisibility(View.GONE);
                        // Reached on network errors or when the response cannot be read. The
                        // progress bar is hidden first.
                        binding.etNumber.setError(getString(R.string.server_unreachable));
                    }
                });
    }
}
