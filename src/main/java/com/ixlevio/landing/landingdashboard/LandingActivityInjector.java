/*
 * Static setters that copy each collaborator of a LandingActivity into one of its fields, one
 * method per field. Each call overwrites whatever the field held, so these must run before the
 * activity reads the fields.
 */
package com.ixlevio.landing.landingdashboard;

import android.os.Handler;

import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.landing.landingdashboard.contact.ContactInfoPresenter;
import com.ixlevio.language.helper.LanguageHelper;
import com.ixlevio.reporting.router.PassbookRouter;

public final class LandingActivityInjector {

  public static void injectAppHelper(LandingActivity instance, VehicleNavigator appHelper) {
    instance.appHelper = appHelper;
  }

  /**
   * mainHandler and updateHandler are separate fields of the same type, so passing a handler to
   * the wrong setter swaps their roles without any error.
   */
  public static void injectMainHandler(LandingActivity instance, Handler handler) {
    instance.mainHandler = handler;
  }

  public static void injectPassbookRouter(LandingActivity instance, PassbookRouter passbookRouter) {
    instance.passbookRouter = passbookRouter;
  }

  public static void injectLanguageHelper(LandingActivity instance, LanguageHelper languageHelper) {
    instance.languageHelper = languageHelper;
  }

  public static void injectContactInfoPresenter(LandingActivity instance, ContactInfoPresenter contactInfoPresenter) {
    instance.contactInfoPresenter = contactInfoPresenter;
  }

  public static void injectAnalyticsHelper(LandingActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectUpdateHandler(LandingActivity instance, Handler handler) {
    instance.updateHandler = handler;
  }
}
