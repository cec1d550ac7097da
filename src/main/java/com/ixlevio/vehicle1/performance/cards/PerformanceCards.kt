package com.ixlevio.vehicle1.performance.cards

import com.ixlevio.vehicle1.performance.items.PerformanceCard

/** The vehicle's health: one value per component (ComponentLabels' index). */
class HealthCard : PerformanceCard(2) {
    var healthMatrix: List<Double>? = null
}

/** A brief card: one figure; a tap opens its report or scrolls to its trend card. */
class SingleValueCard : PerformanceCard(1) {
    var value: Double? = null
    var isSingleValue: Boolean = false
    var title: String? = null
    var unitLabel: String = ""
    private var showTrend = false

    fun setShowTrend(showTrend: Boolean) {
        this.showTrend = showTrend
    }
}

/** The last day's, week's and month's figures of a card type. */
class TrendCard : PerformanceCard(3) {
    var last1d: Double? = null
    var last7d: Double? = null
    var last30d: Double? = null
    var title: String? = null
    var unitLabel: String = ""
}
