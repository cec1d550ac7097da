/*
 * Accepts a card configuration only when it is marked as a prepaid card; others are rejected.
 */
package com.ixlevio.card.filter;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.cardfragment.model.CardConfig;

public class PrepaidCardFilter implements Filter<CardConfig> {
    @Override
    public boolean accept(CardConfig config) {
        return config.isPrepaidCard();
    }
}
