package com.ixlevio.core.analytics;

import java.util.LinkedHashMap;

/**
 * The properties sent with one analytics event.
 */
public class AnalyticsBundle extends LinkedHashMap<String, Object> {

    public AnalyticsBundle put(String key, long value) {
        super.put(key, value);
        return this;
    }
}
