package com.ixlevio.landing.landingdashboard;

import android.os.Handler;

import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.landing.landingdashboard.contact.ContactInfoPresenter;
import com.ixlevio.language.helper.LanguageHelper;
import com.ixlevio.reporting.router.PassbookRouter;

/**
 * Static setters, one per LandingActivity field. Each write replaces whatever the field held
 * before, with no null check.
 */
public final class LandingActivityInjector {

  public static void injectAppHelper(LandingActivity paramLandingActivity, VehicleNavigator paramAppHelper) {
    paramLandingActivity.appHelper = paramAppHelper;
  }

  /**
   * mainHandler and updateHandler share the Handler type, so callers must pass the intended
   * instance to each setter.
   */
  public static void injectMainHandler(LandingActivity paramLandingActivity, Handler paramHandler) {
    paramLandingActivity.mainHandler = paramHandler;
  }

  public static void injectPassbookRouter(LandingActivity paramLandingActivity, PassbookRouter paramPassbookRouter) {
    paramLandingActivity.passbookRouter = paramPassbookRouter;
  }

  public static void injectLanguageHelper(LandingActivity paramLandingActivity, LanguageHelper paramLanguageHelper) {
    paramLandingActivity.languageHelper = paramLanguageHelper;
  }

  public static void injectContactInfoPresenter(LandingActivity paramLandingActivity, ContactInfoPresenter paramContactInfoPresenter) {
    paramLandingActivity.contactInfoPresenter = paramContactInfoPresenter;
  }

  /**
   * The AnalyticsHelper is stored in the field named dataHelper.
   */
  public static void injectDataHelper(LandingActivity paramLandingActivity, AnalyticsHelper paramDataHelper) {
    paramLandingActivity.dataHelper = paramDataHelper;
  }

  public static void injectUpdateHandler(LandingActivity paramLandingActivity, Handler paramHandler) {
    paramLandingActivity.updateHandler = paramHandler;
  }
}
