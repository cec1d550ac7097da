package com.ixlevio.core.prefs;

/**
 * Preference keys that are made from a value.
 */
public class PrefKeys {

    /**
     * The key that records that the announcement numbered id was shown.
     */
    public static String keyFor(int id) {
        return "announcement_shown_" + id;
    }
}
