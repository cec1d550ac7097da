/*
 * Writes the card service and WhatsApp navigator into the controller's package-private fields, one
 * field per static method.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import com.ixlevio.cards.service.CardService;
import com.ixlevio.core.navigation.VehicleNavigator;

public final class VehicleFragmentController_MembersInjector {
  public static void injectCardService(VehicleFragmentController instance,
      CardService cardService) {
    instance.cardService = cardService;
  }

  public static void injectWhatsAppSender(VehicleFragmentController instance, VehicleNavigator sender) {
    instance.whatsAppSender = sender;
  }
}
