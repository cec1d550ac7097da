package com.ixlevio.util;

import java.text.DecimalFormat;

/**
 * Amounts (and other decimal quantities) with thousands separators and at most two decimals: 1234.5 gives
 * "1,234.5".
 */
public class MoneyFormatter {

    public static String format(double amount) {
        return new DecimalFormat("#,##0.##").format(amount);
    }
}
