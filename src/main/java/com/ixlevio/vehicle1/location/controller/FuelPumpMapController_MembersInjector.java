package com.ixlevio.vehicle1.location.controller;

import android.content.Context;
import android.os.Handler;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.fuel.station.PumpRepository;

/**
 * Static setters that assign straight into FuelPumpMapController's package-visible fields.
 * injectMapHelper fills dialogHelper, which showLocationDialog uses.
 */
public final class FuelPumpMapController_MembersInjector {

  public static void injectContext(FuelPumpMapController instance, Context context) {
    instance.context = context;
  }

  public static void injectHandler(FuelPumpMapController instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectMapHelper(FuelPumpMapController instance,
      VehicleNavigator mapHelper) {
    instance.dialogHelper = mapHelper;
  }

  public static void injectPumpRepository(FuelPumpMapController instance, PumpRepository pumpRepository) {
    instance.pumpFetcher = pumpRepository;
  }
}
