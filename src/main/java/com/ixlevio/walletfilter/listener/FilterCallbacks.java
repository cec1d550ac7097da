package com.ixlevio.walletfilter.listener;

/**
 * The filter dialog's buttons.
 */
public interface FilterCallbacks {

    void applyFilters();

    void resetFilters();

    void cancelFilters();
}
