/*
 * setupCards sends one getWalletByType request for each of types 0, 1 and 2 without waiting
 * between them. Each successful reply with a body is stored in WalletDataManager and inflated into
 * a card. Replies can arrive in any order, so addCard places each card by its type tag. A failed
 * request or an empty body adds no card.
 */
package com.ixlevio.landing.dashboard.wallet;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.freedomcorp.R;
import com.ixlevio.common.manager.data.WalletDataManager;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.reporting.router.PassbookRouter;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The dashboard's wallet cards: one card with the balance for each wallet the server has for the
 * user (fuel, prepaid, yes), in that order. A card opens its wallet's passbook; the wallets are kept in
 * WalletDataManager.
 */
public class WalletCardsHelper {

    /**
     * These are the types requested. The returned wallet's own type, not this value, tags the card
     * and indexes wallet_names.
     */
    private static final int[] WALLET_TYPES = {0, 1, 2};

    public WalletCardsHelper(LinearLayout container, FragmentManager fragmentManager) {
        setupCards(container, fragmentManager);
    }

    public void setupCards(LinearLayout container, FragmentManager fragmentManager) {
        // Old cards are cleared before the new requests, so calling setupCards again rebuilds the
        // row instead of adding to it.
        container.removeAllViews();
        for (int type : WALLET_TYPES) {
            ComponentFactory.getInstance().getAppComponent().getApiService().getWalletByType(String.valueOf(type))
                    .enqueue(new Callback<Wallet>() {
                        @Override
                        public void onResponse(Call<Wallet> call, Response<Wallet> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                WalletDataManager.getInstance().setItem(response.body());
                                addCard(container, response.body());
                            }
                        }

                        // Failures are ignored, and that wallet simply gets no card.
                        @Override
                        public void onFailure(Call<Wallet> call, Throwable t) {
                        }
                    });
        }
    }

    /**
     * Each card is tagged with its wallet type and goes before the first card of a later type.
     */
    private void addCard(LinearLayout container, Wallet wallet) {
        View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_wallet_card, container, false);
        // The tag is the wallet type as a boxed Integer, which the ordering loop below casts back
        // to int.
        card.setTag(wallet.getType());
        card.setOnClickListener(v -> new PassbookRouter()
                .openWalletPassbook((Activity) v.getContext(), wallet.getType(), null));
        ((TextView) card.findViewById(R.id.wallet_name))
                .setText(container.getResources().getStringArray(R.array.wallet_names)[wallet.getType()]);
        ((TextView) card.findViewById(R.id.wallet_balance)).setText(container.getResources()
                .getString(R.string.wallet_balance, String.format(Locale.US, "%.2f", wallet.getBalance())));
        // Finds the first card whose type is not less than this one. With cards tagged 0 and 2
        // present, a type 1 card gets index 1, between them. A card of the same type goes before
        // the existing one.
        int index = 0;
        while (index < container.getChildCount() && (int) container.getChildAt(index).getTag() < wallet.getType()) {
            index++;
        }
        container.addView(card, index);
    }
}
