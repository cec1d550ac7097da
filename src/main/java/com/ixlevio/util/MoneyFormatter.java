package com.ixlevio.util;

import java.util.Locale;

/**
 * Rupee amounts as shown: two decimals.
 */
public class MoneyFormatter {

    public static String format(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
