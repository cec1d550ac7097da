/*
 * Sets the controller's passbook service, event formatter and handler fields from outside the
 * class. Each method assigns one field without checks, so a null passed in is stored as null.
 */
package com.ixlevio.vehicle1.passbook;

import android.os.Handler;

import com.ixlevio.cards.service.CardService;
import com.ixlevio.vehicle1.text.PassbookEventFormatter;

public final class VehiclePassbookControllerInjector {
  public static void injectPassbookService(
      VehiclePassbookController instance, CardService passbookService) {
    instance.passbookService = passbookService;
  }

  public static void injectEventFormatter(
      VehiclePassbookController instance, PassbookEventFormatter eventFormatter) {
    instance.eventFormatter = eventFormatter;
  }

  public static void injectHandler(VehiclePassbookController instance, Handler handler) {
    instance.handler = handler;
  }
}
