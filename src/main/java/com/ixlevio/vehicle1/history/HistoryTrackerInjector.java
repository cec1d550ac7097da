/*
 * Static setters for the package-private card service and map helper fields of HistoryTracker.
 * Each method writes one field without any checks.
 */
package com.ixlevio.vehicle1.history;

import com.ixlevio.cards.service.CardService;
import com.ixlevio.util.MapUtils;

public final class HistoryTrackerInjector {
    public static void injectCardService(HistoryTracker instance, CardService cardService) {
        instance.cardService = cardService;
    }

    public static void injectMapHelper(HistoryTracker instance, MapUtils mapHelper) {
        instance.mapHelper = mapHelper;
    }
}
