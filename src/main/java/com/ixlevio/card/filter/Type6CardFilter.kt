/*
 * Accepts a CardConfig only when its cardType equals 6.
 */
package com.ixlevio.card.filter

import com.ixlevio.common.base.Filter
import com.ixlevio.landing.cardfragment.model.CardConfig

class Type6CardFilter : Filter<CardConfig> {

    override fun accept(cardConfig: CardConfig) = cardConfig.cardType == 6

}
