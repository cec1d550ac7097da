/*
 * Dagger members injector for LiveViewFragment: each static method assigns one injected field
 * directly, which works because both fields are package-private and this class is in the same
 * package.
 */
package com.ixlevio.vehicle1.liveview;

import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.vehicle1.helper.LiveViewPresenter;

import dagger.MembersInjector;

public final class LiveViewFragmentInjector implements MembersInjector<LiveViewFragment> {

  @Override
  public void injectMembers(LiveViewFragment instance) {
  }

  public static void injectPresenter(LiveViewFragment instance, LiveViewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectNavigator(LiveViewFragment instance, VehicleNavigator navigator) {
    instance.navigator = navigator;
  }
}
