/*
 * Three card kinds, each with a readable label returned by toString.
 */
package com.ixlevio;

public enum CardType{
  PREPAID_CARD, FUEL_CARD, FAST_TAG;

  @Override public String toString() {
    switch (this) {
      case PREPAID_CARD:
        return "Prepaid Card";
      case FUEL_CARD:
        return "Fuel Card";
      case FAST_TAG:
        return "Fast Tag";
    }
    // Java requires a return after the switch, even though every constant is handled above.
    return "Prepaid Card";
  }
}
