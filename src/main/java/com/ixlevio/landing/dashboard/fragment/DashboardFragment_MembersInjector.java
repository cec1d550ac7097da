/*
 * Static setters that each write one injected dependency straight into a DashboardFragment field,
 * so those fields must be visible within the package. The caller decides when and in what order
 * they run.
 */
package com.ixlevio.landing.dashboard.fragment;

import com.ixlevio.announcement.AnnouncementManager;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.feature.dashboard.helper.NotificationHelper;
import com.ixlevio.user.data.UserDataStore;

public final class DashboardFragment_MembersInjector {
  /**
   * Stores a VehicleNavigator in the field named verifyDriverHelper.
   */
  public static void injectVerifyDriverHelper(DashboardFragment instance, VehicleNavigator verifyDriverHelper) {
    instance.verifyDriverHelper = verifyDriverHelper;
  }

  public static void injectAnnouncementManager(DashboardFragment instance, AnnouncementManager announcementManager) {
    instance.announcementManager = announcementManager;
  }

  public static void injectUserDataStore(DashboardFragment instance, UserDataStore userDataStore) {
    instance.userDataStore = userDataStore;
  }

  public static void injectNotificationHelper(DashboardFragment instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
