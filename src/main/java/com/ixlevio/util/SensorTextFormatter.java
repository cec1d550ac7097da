package com.ixlevio.util;

/**
 * A sensor's reading as one line: "Fuel: 42 L".
 */
public class SensorTextFormatter {

    public static CharSequence formatNameValue(String name, String value) {
        return name + ": " + value;
    }
}
