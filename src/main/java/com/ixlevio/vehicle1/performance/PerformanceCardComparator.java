package com.ixlevio.vehicle1.performance;

import com.ixlevio.common.base.BaseSortProvider;
import com.ixlevio.vehicle1.performance.items.PerformanceCard;

import java.util.Comparator;

public class PerformanceCardComparator implements Comparator<PerformanceCard> {

    PerformanceCardComparator(BaseSortProvider baseSortProvider) {
    }

    @Override
    public int compare(PerformanceCard PerformanceCard1, PerformanceCard PerformanceCard2) {
        // Ascending, so a card with sort order 1 comes before one with 3. Integer.compare avoids
        // the overflow that subtraction could hit.
        return Integer.compare(PerformanceCard1.getSortOrder(), PerformanceCard2.getSortOrder());
    }
}
