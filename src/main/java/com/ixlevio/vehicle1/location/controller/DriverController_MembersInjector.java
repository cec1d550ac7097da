/*
 * Static setters that write a driver repository, a navigator and a card service straight into a
 * DriverController's package-visible fields. Each call only assigns its argument, so a repeated
 * call keeps the last value, and the class holds no state of its own.
 */
package com.ixlevio.vehicle1.location.controller;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.cards.service.CardService;
import com.ixlevio.drivers.data.DriverRepository;

public final class DriverController_MembersInjector {

  public static void injectDriverRepository(DriverController driverController, DriverRepository driverRepository) {
    driverController.driverRepository = driverRepository;
  }

  public static void injectVehicleNavigator(DriverController driverController, VehicleNavigator vehicleNavigator) {
    driverController.vehicleNavigator = vehicleNavigator;
  }

  public static void injectCardService(DriverController driverController, CardService cardService) {
    driverController.cardService = cardService;
  }
}
