/*
 * Loads the current user from the server into the name and email fields, and keeps save disabled
 * until that load succeeds. Saving copies the trimmed field text into the loaded user object and
 * sends the whole object back. On success a toast is shown and the activity's back handling closes
 * the screen.
 */
package com.ixlevio.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.user.data.model.UserDataResponse;
import com.ixlevio.user.data.model.UserUpdateResponse;
import com.ixlevio.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's name and email to edit, loaded from the server; saving sends them back and returns to the profile.
 */
public class EditProfileFragment extends Fragment {

    private final IxlevioApiService api = ComponentFactory.getInstance().getAppComponent().getApiService();
    /**
     * Set by the load callback. Save edits this same object and sends it, with only the name and
     * email replaced.
     */
    private UserDataResponse user;

    public static Fragment newInstance() {
        return new EditProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        EditText name = view.findViewById(R.id.edit_profile_name);
        EditText email = view.findViewById(R.id.edit_profile_email);
        View save = view.findViewById(R.id.edit_profile_save);
        // Disabled first so save cannot run before user is set.
        save.setEnabled(false);
        api.getCurrentUser().enqueue(new Callback<UserDataResponse>() {
            @Override
            public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                user = response.body();
                // isAdded guards against the load finishing after the fragment has been removed.
                // With an empty body the button stays disabled.
                if (user != null && isAdded()) {
                    name.setText(user.getName());
                    email.setText(user.getEmail());
                    save.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<UserDataResponse> call, Throwable t) {
                ToastUtils.show(R.string.profile_load_failed);
            }
        });
        save.setOnClickListener(v -> {
            user.setName(name.getText().toString().trim());
            user.setEmail(email.getText().toString().trim());
            api.updateUser(user).enqueue(new Callback<UserUpdateResponse>() {
                @Override
                public void onResponse(Call<UserUpdateResponse> call, Response<UserUpdateResponse> response) {
                    // A non-2xx status shows a failure toast and keeps the screen open, with save
                    // still enabled for another try.
                    if (!response.isSuccessful()) {
                        ToastUtils.show(R.string.profile_save_failed);
                    } else if (isAdded()) {
                        ToastUtils.show(R.string.profile_saved);
                        // Closes the edit screen as a back press would, returning to the previous
                        // screen.
                        requireActivity().onBackPressed();
                    }
                }

                @Override
                public void onFailure(Call<UserUpdateResponse> call, Throwable t) {
                    ToastUtils.show(R.string.profile_save_failed);
                }
            });
        });
        return view;
    }
}
