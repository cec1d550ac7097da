/*
 * Accepts a card configuration only when its card type equals 2; any other type is rejected.
 */
package com.ixlevio.card.filter;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.cardfragment.model.CardConfig;

public class CardTypeFilter implements Filter<CardConfig> {

    @Override
    public boolean accept(CardConfig config) {
        return config.getCardType() == 2;
    }
}
