package com.ixlevio.fastag;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.initlializer.notify.DataManagerEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches FASTags from the server and posts each answer as a DataManagerEvent for
 * FasTagDataManager: "data_single_fastag_updated_success" with the FASTag, or
 * "data_fastag_batch_updated_success" with the list; "..._failure" when the server can't answer.
 */
public class FastagHttpApiService {

    private final IxlevioApiService apiService;

    public FastagHttpApiService(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    public void getFastagInfoDetail(String fastagId) {
        apiService.getFastag(fastagId).enqueue(new Poster<>("data_single_fastag_updated"));
    }

    /**
     * The ids are comma-separated.
     */
    public void getFastagAllItemList(String fastagIds) {
        List<String> ids = Arrays.asList(fastagIds.split(","));
        apiService.getFastagsByIds(ids).enqueue(new Poster<>("data_fastag_batch_updated"));
    }

    /**
     * Applies for FASTags for the vehicles: "fastag_bulk_request_success" with the new ids.
     */
    public void applyFastags(List<String> vehicleNumbers) {
        apiService.bulkApplyFastags(vehicleNumbers).enqueue(new Poster<>("fastag_bulk_request"));
    }

    /**
     * Confirms the FASTag's vehicle: "data_single_fastag_confirm_success" with the confirmed FASTag.
     */
    public void confirmFastag(String fastagId) {
        apiService.confirmFastag(fastagId).enqueue(new Poster<>("data_single_fastag_confirm"));
    }

    private static class Poster<T> implements Callback<T> {

        private final String message;

        Poster(String message) {
            this.message = message;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null) {
                EventBus.getDefault().post(new DataManagerEvent(message + "_success", response.body()));
            } else {
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            EventBus.getDefault().post(new DataManagerEvent(message + "_failure"));
        }
    }
}
