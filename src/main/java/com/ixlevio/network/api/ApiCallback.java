package com.ixlevio.network.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A server call's answer split in two: a successful response, or a failure (an error status or no answer).
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void handleSuccess(Call<T> call, Response<T> response);

    public abstract void handleFailure(Call<T> call, Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            handleSuccess(call, response);
        } else {
            handleFailure(call, new HttpException(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, t);
    }
}
