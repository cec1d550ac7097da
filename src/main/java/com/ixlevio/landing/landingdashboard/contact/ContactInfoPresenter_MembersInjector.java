/*
 * Assigns the API client that fetchContactInfo uses; call this before fetching.
 */
package com.ixlevio.landing.landingdashboard.contact;

import com.ixlevio.api.IxlevioApiService;

public final class ContactInfoPresenter_MembersInjector
{
  public static void injectApiClient(ContactInfoPresenter instance, IxlevioApiService apiClient)
  {
    instance.apiClient = apiClient;
  }
}
