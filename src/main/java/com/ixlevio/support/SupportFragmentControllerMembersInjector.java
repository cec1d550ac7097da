/*
 * Writes the presenter and context straight into the controller's package-visible fields, one
 * field per call, with no checks.
 */
package com.ixlevio.support;

import android.content.Context;

import com.ixlevio.support.presenter.SupportPresenter;

public final class SupportFragmentControllerMembersInjector {
  public static void injectPresenter(SupportFragmentController instance, SupportPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContext(SupportFragmentController instance, Context context) {
    instance.context = context;
  }
}
