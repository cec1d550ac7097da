/*
 * Gson shapes for one server card: its type, its title and a data block in which any figure may be
 * absent, plus the unit's string resource looked up from the type.
 */
package com.ixlevio.vehicle1.performance.model

import com.google.gson.annotations.SerializedName
import com.ixlevio.vehicle1.performance.constants.CardMeta

/** One performance card of the server (GET v2/vehicle/{id}/performance_cards). */
class Card {
    @SerializedName("card_type")
    val cardType: Int? = null

    @SerializedName("card_title")
    val cardTitle: String? = null

    /**
     * Stays an empty CardData when the answer has no data key, so its figures read as null.
     */
    @SerializedName("data")
    val data: CardData = CardData()

    /** The string resource of the card type's unit. */
    val unit: Int
        get() = CardMeta.unitResFor(cardType ?: -1)
}

class CardData {
    @SerializedName("health_matrix")
    val healthMatrix: List<Double>? = null
    val value: Double? = null
    @SerializedName("last_1d")
    val last1d: Double? = null
    @SerializedName("last_7d")
    val last7d: Double? = null
    @SerializedName("last_30d")
    val last30d: Double? = null
}
