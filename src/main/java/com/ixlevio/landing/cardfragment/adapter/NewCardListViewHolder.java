/*
 * Holds CardConfig items whose six view fields are filled by NewCardListViewHolder_ViewBinding;
 * the only constructor passes null to BaseViewHolder.
 */
package com.ixlevio.landing.cardfragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevio.utils.recycler.BaseViewHolder;
import com.ixlevio.landing.cardfragment.model.CardConfig;

public class NewCardListViewHolder extends BaseViewHolder<CardConfig> {

    ImageView cardImage;

    TextView cardNumber;

    ImageView vehicleImage;

    TextView vehicleNumber;

    TextView cardBalance;

    TextView lastTxnTime;

    protected NewCardListViewHolder() {
        super(null);
    }
}
