/*
 * Writes the given controller straight into the activity's package-visible formController field,
 * with no checks.
 */
package com.ixlevio.requestform;

import com.ixlevio.support.SupportFragmentController;

public final class RequestFormMembersInjector {
  public static void injectFormController(RequestFormActivity instance, SupportFragmentController formController) {
    instance.formController = formController;
  }
}
