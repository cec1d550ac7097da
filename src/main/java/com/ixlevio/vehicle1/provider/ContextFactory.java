/*
 * A Dagger factory for the module's Context. Every get call asks the module again and throws
 * NullPointerException if the module holds a null context. A ProviderModule built with a null
 * context therefore fails at injection.
 */
package com.ixlevio.vehicle1.provider;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {

  private final ProviderModule module;

  public ContextFactory(ProviderModule module) {
    this.module = module;
  }

  public static ContextFactory create(ProviderModule module) {
    return new ContextFactory(module);
  }

  @Override public Context get() {
    Context instance = module.getContext();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
