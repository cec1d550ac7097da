package com.ixlevio.landing.vehiclefragment.controller;

import android.content.Context;

import dagger.MembersInjector;

public final class VehicleTabListController_MembersInjector implements MembersInjector<VehicleTabListController> {
  /**
   * Sets the package-visible context field that VehicleTabListController passes to its spinner
   * adapter.
   */
  public static void injectContext(VehicleTabListController instance, Context context) {
    instance.context = context;
  }
}
