/*
 * Shows the current user's name, email and phone number, fetched from the server each time the
 * view is created. The edit button does not open editing itself. It posts an open_edit_profile
 * MessageEvent on the default EventBus, and the subscriber to that event decides what is shown.
 */
package com.ixlevio.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.feature.offers.events.MessageEvent;
import com.ixlevio.user.data.model.UserDataResponse;
import com.ixlevio.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile from the server; its button opens the profile for editing.
 */
public class ProfileFragment extends Fragment {

    public static Fragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        view.findViewById(R.id.profile_edit).setOnClickListener(
                v -> EventBus.getDefault().post(new MessageEvent("open_edit_profile")));
        ComponentFactory.getInstance().getAppComponent().getApiService().getCurrentUser()
                .enqueue(new Callback<UserDataResponse>() {
                    @Override
                    public void onResponse(Call<UserDataResponse> call, Response<UserDataResponse> response) {
                        UserDataResponse user = response.body();
                        // Retrofit gives an empty body for any non-2xx status, and that case shows
                        // the load-failed toast. With a body, the fields are filled only while the
                        // fragment is still added, since its view may be gone.
                        if (user == null) {
                            ToastUtils.show(R.string.profile_load_failed);
                        } else if (isAdded()) {
                            ((TextView) view.findViewById(R.id.profile_name)).setText(user.getName());
                            ((TextView) view.findViewById(R.id.profile_email)).setText(user.getEmail());
                            ((TextView) view.findViewById(R.id.profile_phone)).setText(user.getPhoneNumber());
                        }
                    }

                    @Override
                    public void onFailure(Call<UserDataResponse> call, Throwable t) {
                        // Network errors show the same toast as an empty body.
                        ToastUtils.show(R.string.profile_load_failed);
                    }
                });
        return view;
    }
}
