package com.ixlevio.data.cards;

/**
 * A question about a card of the card list.
 */
public class CardRequest {
}
