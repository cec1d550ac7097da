package com.ixlevio.util;

import java.util.Locale;

/**
 * Rupee amounts as the app shows them: grouped, with two decimals.
 */
public class MoneyFormatter {

    /**
     * No amount shows as 0.00.
     */
    public static String format(Double amount) {
        return formatAmount(amount == null ? 0 : amount);
    }

    public static String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%,.2f", amount);
    }
}
