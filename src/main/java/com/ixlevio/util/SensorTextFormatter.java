package com.ixlevio.util;

/**
 * Reads the numbers typed or sent as text.
 */
public class SensorTextFormatter {

    /**
     * A plain decimal number (no sign, no exponent, no grouping).
     */
    public static boolean isValidNumber(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?|\\.\\d+");
    }
}
