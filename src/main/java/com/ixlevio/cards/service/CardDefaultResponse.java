/*
 * An empty type with no members beyond its default constructor.
 */
package com.ixlevio.cards.service;

public class CardDefaultResponse {
}
