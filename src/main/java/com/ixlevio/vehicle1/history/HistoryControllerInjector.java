/*
 * Static setters for the package-private service and id fields of HistoryController. Each method
 * writes one field without any checks.
 */
package com.ixlevio.vehicle1.history;

import com.ixlevio.cards.service.CardService;
import com.ixlevio.data.history.HistoryRepository;

public final class HistoryControllerInjector {
    public static void injectVehicleId(HistoryController instance, Long vehicleId) {
        instance.vehicleId = vehicleId;
    }

    public static void injectCardService(HistoryController instance, CardService cardService) {
        instance.cardService = cardService;
    }

    public static void injectHistoryRepository(HistoryController instance, HistoryRepository historyRepository) {
        instance.historyRepository = historyRepository;
    }
}
