package com.ixlevio.walletfilter.event;

import com.ixlevio.wallet.model.FilterModel;

/**
 * A filter menu was opened in the filter dialog.
 */
public class FilterSelectedEvent {

    private final FilterModel filter;

    public FilterSelectedEvent(FilterModel filter) {
        this.filter = filter;
    }

    public FilterModel getFilter() {
        return filter;
    }
}
