/*
 * Accepts a configuration only when its vehicle ID list is null; an empty list is rejected.
 */
package com.ixlevio.card.filter;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.cardfragment.model.CardConfig;

public class NoVehicleCardFilter implements Filter<CardConfig> {
    @Override
    public boolean accept(CardConfig config) {
        return config.getVehicleIdList() == null;
    }
}
