/*
 * Implementers must return a CardState for each CardRequest and accept a CardTabSortController and
 * a CardListFragment, both of which may be null.
 */
package com.ixlevio.cards.callbacks

import com.ixlevio.landing.cardfragment.controller.CardTabSortController
import com.ixlevio.landing.cardfragment.fragment.CardListFragment
import com.ixlevio.data.cards.CardRequest
import com.ixlevio.data.cards.CardState

interface CardListCallbacks {
    fun getCardState(cardRequest: CardRequest): CardState
    fun setController(cardTabSortController: CardTabSortController?)
    fun attachFragment(cardListFragment: CardListFragment?)
}
