package com.ixlevio.home;

import androidx.appcompat.widget.SearchView;

/**
 * A screen whose list the toolbar's search action filters.
 */
public interface SearchableScreen {

    void initSearch(SearchView searchView);
}
