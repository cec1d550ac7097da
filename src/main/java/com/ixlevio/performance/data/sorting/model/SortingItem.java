package com.ixlevio.performance.data.sorting.model;

/**
 * One order a list can be sorted in, by its title.
 */
public class SortingItem {

    private final String title;

    public SortingItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
