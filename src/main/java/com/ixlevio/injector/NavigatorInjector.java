package com.ixlevio.injector;

import com.ixlevio.core.navigation.VehicleNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets TransactionStatusDialog.navigator from the provider. The provider is asked on every injectMembers
 * call, so the provider alone decides whether hosts share one navigator.
 */
public final class NavigatorInjector implements MembersInjector<TransactionStatusDialog> {
    private final Provider<VehicleNavigator> navigatorProvider;

    public NavigatorInjector(Provider<VehicleNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(TransactionStatusDialog instance) {
        setNavigator(instance, navigatorProvider.get());
    }

    /**
     * Static, so a caller can set the field directly without going through a provider.
     */
    public static void setNavigator(TransactionStatusDialog instance, VehicleNavigator navigator) {
        instance.navigator = navigator;
    }
}
