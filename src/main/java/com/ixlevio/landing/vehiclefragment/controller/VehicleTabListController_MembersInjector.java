/*
 * Writes the context into the tab controller's package-private field.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import android.content.Context;

public final class VehicleTabListController_MembersInjector {
  public static void injectContext(VehicleTabListController instance, Context context) {
    instance.context = context;
  }
}
