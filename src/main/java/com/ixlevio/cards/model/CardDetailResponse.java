/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.ixlevio.cards.model;

public class CardDetailResponse {
}
