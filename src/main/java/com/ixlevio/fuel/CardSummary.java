package com.ixlevio.fuel;

/**
 * A prepaid card of the user. The server answers it as it answers a card's details.
 */
public class CardSummary extends CardDetails {
}
