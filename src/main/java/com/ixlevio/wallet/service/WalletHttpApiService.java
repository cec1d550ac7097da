package com.ixlevio.wallet.service;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.wallet.model.WalletModel;
import com.ixlevio.wallet.model.WalletPassbookData;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a page of a wallet's passbook, items startIndex to startIndex + perPage, and posts the answer
 * as a BalanceEvent: "<name>_received" with the body, or "<name>_declined" when the server can't give
 * it. A call cancelled on the way posts nothing.
 */
public class WalletHttpApiService {

    private final IxlevioApiService apiService;

    public WalletHttpApiService(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    /** The Yes wallet's transactions that the filters (menu code: comma-joined option codes) keep. */
    public Call<WalletModel> getPassbook(int walletType, int startIndex, int perPage, HashMap<String, String> filters) {
        return post(apiService.getWalletTransactions(walletType, startIndex, startIndex + perPage, filters),
                "get_yes_wallet_passbook");
    }

    public Call<List<WalletPassbookData>> getWalletPassbook(int walletType, int startIndex, int perPage) {
        return post(apiService.getWalletPassbook(walletType, startIndex, startIndex + perPage), "get_wallet_passbook");
    }

    private static <T> Call<T> post(Call<T> call, String name) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    EventBus.getDefault().post(new BalanceEvent(name + "_received", response.body()));
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (!call.isCanceled()) {
                    EventBus.getDefault().post(new BalanceEvent(name + "_declined"));
                }
            }
        });
        return call;
    }
}
