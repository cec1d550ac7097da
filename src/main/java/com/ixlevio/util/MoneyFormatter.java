package com.ixlevio.util;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Amounts (and other decimal quantities) as the app shows them: grouped, with at most two decimals
 * (1234.5 gives "1,234.5"; no amount shows as 0), or with exactly two (formatAmount).
 */
public class MoneyFormatter {

    public static String format(Number amount) {
        return new DecimalFormat("#,##0.##").format(amount == null ? 0 : amount.doubleValue());
    }

    public static String formatAmount(double amount) {
        return String.format(Locale.ENGLISH, "%,.2f", amount);
    }

    /** At most two decimals, no thousands separators: 42.456 gives "42.46". */
    public static String formatDecimal(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
