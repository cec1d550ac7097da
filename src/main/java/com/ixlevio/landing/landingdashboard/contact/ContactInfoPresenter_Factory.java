/*
 * Creates a ContactInfoPresenter whose apiClient is still unset.
 */
package com.ixlevio.landing.landingdashboard.contact;

public final class ContactInfoPresenter_Factory {
  public static ContactInfoPresenter create() {
    return new ContactInfoPresenter();
  }
}
