/*
 * Sends a SupportRequestForm through the API service asynchronously and reports the outcome to the
 * controller that submitted it. handleSuccess calls onRequestSent and handleFailure calls
 * onRequestFailed. ApiCallback decides which responses count as success.
 */
package com.ixlevio.support.presenter;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.requestform.model.SupportRequestForm;
import com.ixlevio.support.SupportFragmentController;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends the support form to the server and tells the form how it went.
 */
public class SupportPresenter {

    private final IxlevioApiService apiService;

    public SupportPresenter(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The callback holds the controller until the call completes. The response body is never read.
     */
    public void submitRequest(SupportRequestForm form, SupportFragmentController controller) {
        apiService.submitSupportRequest(form).enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void handleSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                controller.onRequestSent();
            }

            @Override
            public void handleFailure(Call<ResponseBody> call, Throwable t) {
                controller.onRequestFailed();
            }
        });
    }
}
