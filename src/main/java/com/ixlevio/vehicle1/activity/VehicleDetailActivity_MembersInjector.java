/*
 * Sets the activity's navigator and passbook router fields, one static method per dependency,
 * writing each directly into the field.
 */
package com.ixlevio.vehicle1.activity;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.reporting.router.PassbookRouter;

public final class VehicleDetailActivity_MembersInjector {

  public static void injectNavigator(VehicleDetailActivity instance, VehicleNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectPassbookRouter(VehicleDetailActivity instance, PassbookRouter passbookRouter) {
    instance.passbookRouter = passbookRouter;
  }
}
