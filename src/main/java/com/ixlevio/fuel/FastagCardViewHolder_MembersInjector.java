/*
 * Static setters that assign a FastagCardViewHolder's navigator and FASTag API service by writing
 * its package-visible fields directly.
 */
package com.ixlevio.fuel;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.fastag.FastagHttpApiService;

public final class FastagCardViewHolder_MembersInjector {

  public static void injectFastagActions(FastagCardViewHolder instance, VehicleNavigator fastagActions) {
    instance.fastagActions = fastagActions;
  }

  public static void injectFastagApiService(FastagCardViewHolder instance, FastagHttpApiService fastagApiService) {
    instance.fastagApiService = fastagApiService;
  }
}
