package com.ixlevio.splash;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.vehicle1.icon.model.IconFactory;

/**
 * Assigns the package-visible navigator and vehicleDataSource fields directly. Both must be set
 * before onCreate goes on past injection.
 */
public final class SplashActivityMembersInjector {
  public static void injectNavigator(SplashActivity instance, VehicleNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectVehicleDataSource(SplashActivity instance,
      IconFactory vehicleDataSource) {
    instance.vehicleDataSource = vehicleDataSource;
  }
}
