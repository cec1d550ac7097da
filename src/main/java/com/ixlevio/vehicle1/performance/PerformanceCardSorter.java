/*
 * Gives the base sort provider a comparator that orders performance cards by their sort order.
 */
package com.ixlevio.vehicle1.performance;

import com.ixlevio.common.base.BaseSortProvider;
import com.ixlevio.vehicle1.performance.items.PerformanceCard;

import java.util.Comparator;

public class PerformanceCardSorter extends BaseSortProvider<PerformanceCard> {

    @Override
    public Comparator<PerformanceCard> getComparator() {
        // Each call builds a new comparator.
        return new PerformanceCardComparator(this);
    }
}
