package com.ixlevio.common.util;

import java.util.Map;

/**
 * Finds a tab's index by its title.
 */
public class TabIndexResolver {

    /** The key that holds the title, or null when no tab has it. */
    public Integer indexOf(Map<Integer, String> titles, String title) {
        for (Map.Entry<Integer, String> entry : titles.entrySet()) {
            if (entry.getValue().equals(title)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
