/*
 * Orders performance cards by ascending sort order, and takes a sort provider at construction.
 */
package com.ixlevio.vehicle1.performance;

import com.ixlevio.common.base.BaseSortProvider;
import com.ixlevio.vehicle1.performance.items.PerformanceCard;

import java.util.Comparator;

public class PerformanceCardComparator implements Comparator<PerformanceCard> {

    PerformanceCardComparator(BaseSortProvider baseSortProvider) {
    }

    @Override
    public int compare(PerformanceCard card1, PerformanceCard card2) {
        // Integer.compare cannot overflow the way subtracting the two orders could: orders 2 and 5
        // give a negative result, so card1 sorts first.
        return Integer.compare(card1.getSortOrder(), card2.getSortOrder());
    }
}
