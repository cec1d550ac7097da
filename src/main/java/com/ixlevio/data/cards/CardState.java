package com.ixlevio.data.cards;

/**
 * A card's state in the card list.
 */
public class CardState {
}
