package com.ixlevio.util;

/**
 * Reads the numbers typed or sent as text, and words a sensor's reading.
 */
public class SensorTextFormatter {

    /**
     * A plain decimal number (no sign, no exponent, no grouping).
     */
    public static boolean isValidNumber(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?|\\.\\d+");
    }

    /** A sensor's reading as one line: "Fuel: 42 L". */
    public static CharSequence formatNameValue(String name, String value) {
        return name + ": " + value;
    }
}
