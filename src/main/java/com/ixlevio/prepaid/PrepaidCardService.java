package com.ixlevio.prepaid;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.fuel.CardSummary;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.network.api.ApiCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * apiService is package-private so PrepaidCardServiceInjector can set it. It stays null until
 * injection, and both update methods dereference it without a check.
 */
public class PrepaidCardService {

    IxlevioApiService apiService;

    /**
     * Fetches a single prepaid card and posts the result
     * as a DataManagerEvent.
     */
    public void updateSinglePrepaidCard(Long cardId) {
        // The single-card failure event carries only its name, with no error detail. The batch
        // failure below passes the throwable's message.
        apiService.getCardSummary(cardId).enqueue(new ApiCallback<CardSummary>() {
            @Override
            public void handleFailure(Call<CardSummary> call, Throwable t) {
                EventBus.getDefault().post
                        (new DataManagerEvent("data_single_prepaid_card_updated_failure"));
            }

            @Override
            public void handleSuccess(Call<CardSummary> call, Response<CardSummary> response) {
                EventBus.getDefault().post
                        (new DataManagerEvent("data_single_prepaid_card_updated_success", response.body()));

            }
        });

    }

    /**
     * Fetches a batch of prepaid cards and posts the result
     * as a DataManagerEvent.
     */

    public void updatePrepaidCardBatch(List<Long> cardIds) {
        // A plain Retrofit Callback calls onResponse for every HTTP response that arrives,
        // including error statuses, which are posted as the failure event.
        apiService.getCardSummariesByIds(cardIds).enqueue(new Callback<List<CardSummary>>() {
            @Override
            public void onFailure(Call<List<CardSummary>> call, Throwable t) {
                // getMessage() can be null, so receivers must accept a null payload.
                EventBus.getDefault().post(new DataManagerEvent("prepaid_data_card_batch_updated_failure", t.getMessage()));
            }

            @Override
            public void onResponse(Call<List<CardSummary>> call, Response<List<CardSummary>> response) {
                if (!response.isSuccessful()) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                EventBus.getDefault().post(new DataManagerEvent("prepaid_data_card_batch_updated_success", response.body()));
            }
        });
    }

}
