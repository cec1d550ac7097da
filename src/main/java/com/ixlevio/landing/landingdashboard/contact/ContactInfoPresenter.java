/*
 * Fetches contact details asynchronously through apiClient. On a response with a body, it stores
 * the phone number and email in non-deleting preferences. apiClient must be set before
 * fetchContactInfo runs.
 */
package com.ixlevio.landing.landingdashboard.contact;

import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.landing.landingdashboard.model.ContactInfo;
import com.ixlevio.api.IxlevioApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactInfoPresenter {

    IxlevioApiService apiClient;

    public void fetchContactInfo() {
        apiClient.getContactInfo().enqueue(new Callback<ContactInfo>() {
            @Override
            public void onResponse(Call<ContactInfo> call, Response<ContactInfo> response) {
                ContactInfo info = response.body();
                // Retrofit gives a null body for unsuccessful responses, so the stored values are
                // left unchanged in that case.
                if (info == null) {
                    return;
                }
                AppPrefs.getNonDeleting().putStringAlt("phone_number",
                        info.getPhoneNumber());
                AppPrefs.getNonDeleting().putStringAlt("email_id",
                        info.getEmailId());
            }

            // Failures are ignored, and previously stored contact values remain.
            @Override
            public void onFailure(Call<ContactInfo> call, Throwable t) {

            }
        });
    }
}
