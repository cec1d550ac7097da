package com.ixlevio.vehicle1.performance;

import com.ixlevio.network.api.service.ApiService;

import h.b;

public final class PerformanceRepositoryMembersInjector implements b<PerformanceRepository> {
  /**
   * Writes the field directly, so apiService must stay non-private.
   */
  public static void injectApiService(PerformanceRepository instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
