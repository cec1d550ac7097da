package com.ixlevio.common.base;

import java.util.Collections;
import java.util.List;

/**
 * Sorts a list in place by the provider's comparator.
 */
public abstract class BaseSortProvider<T> {

    public abstract java.util.Comparator<T> getComparator();

    /** A stable sort, ascending or descending. */
    public void sort(List<T> items, boolean ascending) {
        Collections.sort(items, ascending ? getComparator() : Collections.reverseOrder(getComparator()));
    }
}
