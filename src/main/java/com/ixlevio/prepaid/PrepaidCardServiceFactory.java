/*
 * Builds a new PrepaidCardService on each get or create call; its apiService stays null until
 * PrepaidCardServiceInjector sets it.
 */
package com.ixlevio.prepaid;

import dagger.internal.Factory;

public final class PrepaidCardServiceFactory implements Factory<PrepaidCardService> {
    @Override
    public PrepaidCardService get() {
        return create();
    }

    public static PrepaidCardService create() {
        return new PrepaidCardService();
    }


}
