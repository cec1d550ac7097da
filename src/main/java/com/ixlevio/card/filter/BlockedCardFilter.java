/*
 * Accepts a card configuration only when it reports itself as blocked; all others are rejected.
 */
package com.ixlevio.card.filter;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.cardfragment.model.CardConfig;

public class BlockedCardFilter implements Filter<CardConfig> {
    @Override
    public boolean accept(CardConfig config) {
        return config.isBlocked();
    }
}
