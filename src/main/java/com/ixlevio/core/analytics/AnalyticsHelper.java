package com.ixlevio.core.analytics;

/**
 * Analytics for a screen's visit; the landing screen holds one.
 */
public class AnalyticsHelper {
}
