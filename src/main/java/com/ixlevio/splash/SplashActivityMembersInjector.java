package com.ixlevio.splash;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.vehicle1.icon.model.IconFactory;

/**
 * Assigns the package-visible navigator and iconFactory fields directly. Both must be set
 * before onCreate goes on past injection.
 */
public final class SplashActivityMembersInjector {
  public static void injectNavigator(SplashActivity instance, VehicleNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectIconFactory(SplashActivity instance,
      IconFactory iconFactory) {
    instance.iconFactory = iconFactory;
  }
}
