/*
 * Static setters that fill the fragment's package-visible vehicle id, repository and navigator
 * fields; those fields stay unset until these run.
 */
package com.ixlevio.vehicle1.performance;

import com.ixlevio.core.navigation.VehicleNavigator;

public final class PerformanceFragmentMembersInjector {
  public static void injectVehicleId(PerformanceFragment instance, Long vehicleId) {
    instance.vehicleId = vehicleId;
  }

  public static void injectRepository(PerformanceFragment instance, PerformanceRepository repository) {
    instance.repository = repository;
  }

  public static void injectNavigator(PerformanceFragment instance, VehicleNavigator navigator) {
    instance.navigator = navigator;
  }
}
