/*
 * Sets CardListFragment.navigator from a provider, asking the provider on every injectMembers
 * call, so the provider alone decides whether fragments share a navigator. setNavigator assigns
 * any value directly, null included.
 */
package com.ixlevio.landing.cardfragment.fragment;

import com.ixlevio.core.navigation.VehicleNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CardListFragmentNavigatorInjector implements MembersInjector<CardListFragment> {
    private final Provider<VehicleNavigator> navigatorProvider;

    public CardListFragmentNavigatorInjector(Provider<VehicleNavigator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public void injectMembers(CardListFragment instance) {
        setNavigator(instance, navigatorProvider.get());
    }

    public static void setNavigator(CardListFragment instance, VehicleNavigator navigator) {
        instance.navigator = navigator;
    }
}
