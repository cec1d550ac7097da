/*
 * Each static method stores one dependency in the matching package-private field of the given
 * activity. The fields aren't private, so code in this package can assign them.
 */
package com.ixlevio;

import android.os.Handler;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.util.MapUtils;
import com.ixlevio.vehiclemap.VehicleDataLoader;

public final class AllVehicleMapActivity_MembersInjector {
  public static void injectVehicleNavigator(
      AllVehicleMapActivity instance, VehicleNavigator vehicleNavigator) {
    instance.vehicleNavigator = vehicleNavigator;
  }

  public static void injectMapHelper(AllVehicleMapActivity instance, MapUtils mapHelper) {
    instance.mapHelper = mapHelper;
  }

  public static void injectVehicleDataLoader(
      AllVehicleMapActivity instance, VehicleDataLoader vehicleDataLoader) {
    instance.vehicleDataLoader = vehicleDataLoader;
  }

  /**
   * This Handler is the one the camera-idle listener posts to and onDestroy clears.
   */
  public static void injectHandler(AllVehicleMapActivity instance, Handler handler) {
    instance.handler = handler;
  }
}
