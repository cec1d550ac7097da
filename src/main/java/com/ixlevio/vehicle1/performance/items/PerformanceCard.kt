package com.ixlevio.vehicle1.performance.items

/**
 * One card of the performance grid. The view type is its layout: 1 a brief card (half a row),
 * 2 the health card, 3 a trend card. It is also the sort order, so the brief cards come first and
 * the trend cards they scroll to last; the sort is stable, so the server's order stays within each.
 */
abstract class PerformanceCard(val viewType: Int) {
    var cardType: Int = 0
    val sortOrder: Int
        get() = viewType
}
