/*
 * Fills PrepaidCardService.apiService from a provider each time injectMembers runs, so the
 * provider decides whether services share one API client. Services from PrepaidCardServiceFactory
 * need this step before their update methods use apiService.
 */
package com.ixlevio.prepaid;

import com.ixlevio.api.IxlevioApiService;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PrepaidCardServiceInjector implements MembersInjector<PrepaidCardService> {
    private final Provider<IxlevioApiService> apiServiceProvider;

    public PrepaidCardServiceInjector(Provider<IxlevioApiService> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public void injectMembers(PrepaidCardService instance) {
        setApiService(instance, apiServiceProvider.get());
    }

    public static void setApiService(PrepaidCardService instance, IxlevioApiService apiService) {
        instance.apiService = apiService;
    }
}
