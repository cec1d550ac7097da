/*
 * get reads the id from the module on every call. It throws NullPointerException when the module
 * holds null, so a ProviderModule built with a null id fails at injection.
 */
package com.ixlevio.vehicle1.provider;

import dagger.internal.Factory;

/**
 * Provides the vehicle id held by {@link ProviderModule}.
 */
public final class LongFactory implements Factory<Long> {

  private final ProviderModule module;

  public LongFactory(ProviderModule module) {
    this.module = module;
  }

  public static LongFactory create(ProviderModule module) {
    return new LongFactory(module);
  }

  @Override public Long get() {
    Long instance = module.getVehicleId();
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
