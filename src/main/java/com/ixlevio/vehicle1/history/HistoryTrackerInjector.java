package com.ixlevio.vehicle1.history;

import com.ixlevio.cards.service.CardService;
import com.ixlevio.util.MapUtils;

/**
 * Writes directly into HistoryTracker's cardService and mapHelper fields, so those fields cannot
 * be private.
 */
public final class HistoryTrackerInjector {
    public static void injectCardService(com.ixlevio.vehicle1.history.HistoryTracker instance, com.ixlevio.cards.service.CardService cardService) {
        instance.cardService = cardService;
    }

    public static void injectMapHelper(com.ixlevio.vehicle1.history.HistoryTracker instance, MapUtils mapHelper) {
        instance.mapHelper = mapHelper;
    }
}
