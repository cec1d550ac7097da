/*
 * Wires a SearchView so each change of its text, trimmed, starts a new store search; release takes
 * that listener off again.
 */
package com.ixlevio.features.geofence;

import androidx.appcompat.widget.SearchView;

/**
 * Searches the geofences by name as the user types.
 */
public class SearchController {

    private final SearchView searchView;

    public SearchController(SearchView searchView, GeofenceStore store) {
        this.searchView = searchView;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to the SearchView's default action, since the
                // search already ran as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Each change, including clearing the box to an empty string, cancels the previous
                // store search and starts another.
                store.search(text.trim());
                return true;
            }
        });
    }

    public void release() {
        searchView.setOnQueryTextListener(null);
    }
}
