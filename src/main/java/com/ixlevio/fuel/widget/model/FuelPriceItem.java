/*
 * An empty model class with no fields or methods.
 */
package com.ixlevio.fuel.widget.model;

public class FuelPriceItem {
}
