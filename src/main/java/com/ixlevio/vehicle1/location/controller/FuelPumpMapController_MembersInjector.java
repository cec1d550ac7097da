/*
 * Fills the four dependencies FuelPumpMapController reads after its constructor's inject call: the
 * context, the handler, the navigator, and the pump repository stored as pumpFetcher.
 */
package com.ixlevio.vehicle1.location.controller;

import android.content.Context;
import android.os.Handler;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.fuel.station.PumpRepository;

/**
 * Static setters that assign straight into FuelPumpMapController's package-visible fields.
 * injectNavigator fills navigator, which showLocationDialog uses.
 */
public final class FuelPumpMapController_MembersInjector {

  /**
   * The context is read by initMap to build the renderer and by showLocationDialog for strings.
   */
  public static void injectContext(FuelPumpMapController instance, Context context) {
    instance.context = context;
  }

  /**
   * This handler debounces the camera-driven pump fetches.
   */
  public static void injectHandler(FuelPumpMapController instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectNavigator(FuelPumpMapController instance, VehicleNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPumpRepository(FuelPumpMapController instance, PumpRepository pumpRepository) {
    instance.pumpFetcher = pumpRepository;
  }
}
