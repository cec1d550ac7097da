/*
 * Turns performance card models into display items. The health index becomes a health card, fuel
 * mileage and distance each become a lone single-value card, and every other type becomes a trend
 * card followed by a single-value card showing the last-day value. All items are collected in one
 * list that is shared by every call and sorted before it is returned.
 */
package com.ixlevio.vehicle1.performance

import android.content.Context
import com.ixlevio.vehicle1.performance.cards.HealthCard
import com.ixlevio.vehicle1.performance.cards.SingleValueCard
import com.ixlevio.vehicle1.performance.cards.TrendCard
import com.ixlevio.vehicle1.performance.constants.CardMeta
import com.ixlevio.vehicle1.performance.items.PerformanceCard
import com.ixlevio.vehicle1.performance.model.Card

object PerformanceCardMapper {
    /**
     * Shared by all calls and cleared at the start of buildCards. A list returned earlier is the
     * same instance, so the next call empties and refills it.
     */
    private val resultCards = ArrayList<PerformanceCard>()
    fun buildCards(cards: List<Card>, context: Context): List<PerformanceCard> {
        resultCards.clear()
        for (card in cards) {
            // A null cardType matches none of CardMeta's indices and falls through to the trend
            // path.
            if (card.cardType == CardMeta.getHealthIndex()) {
                val healthCard = HealthCard()
                healthCard.healthMatrix = card.data.healthMatrix
                resultCards.add(healthCard)
            } else {
                val singleCard = SingleValueCard()
                // When cardType is null, the single card keeps its default type.
                card.cardType?.let { singleCard.cardType = it }
                if (card.cardType == CardMeta.getFuelMileageIndex() || card.cardType == CardMeta.getDistanceIndex()) {
                    singleCard.value = card.data.value
                    singleCard.isSingleValue = true
                    singleCard.setShowTrend(false)
                } else {
                    // A trend card is added along with the single-value card for the last day
                    val trendCard = TrendCard()
                    trendCard.last1d = card.data.last1d

                    singleCard.value = card.data.last1d
                    singleCard.isSingleValue = false
                    singleCard.setShowTrend(true)


                    trendCard.last7d = card.data.last7d
                    trendCard.last30d = card.data.last30d
                    trendCard.title = card.cardTitle
                    // card.unit is used as a string resource id, and getString throws if it is not
                    // a valid one.
                    trendCard.unitLabel = context.getString(card.unit)
                    card.cardType?.let { trendCard.cardType = it }
                    resultCards.add(trendCard)
                }
                singleCard.title = card.cardTitle
                singleCard.unitLabel = context.getString(card.unit)
                resultCards.add(singleCard)
            }
        }
        // Sorts the shared list in place, passing true as the second argument, and that sorted
        // list is what the caller receives.
        PerformanceCardSorter().sort(resultCards, true)
        return resultCards
    }
}
