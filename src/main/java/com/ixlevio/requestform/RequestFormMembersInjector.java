package com.ixlevio.requestform;

public final class RequestFormMembersInjector implements h.b<RequestFormActivity> {
  /**
   * Writes the field directly, so formController must not be private.
   */
  public static void injectFormController(RequestFormActivity instance, RequestFormController formController) {
    instance.formController = formController;
  }
}
