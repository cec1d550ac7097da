/*
 * Sets the repository's API service, which must happen before loadPerformance is called.
 */
package com.ixlevio.vehicle1.performance;

import com.ixlevio.api.IxlevioApiService;

public final class PerformanceRepositoryMembersInjector {
  public static void injectApiService(PerformanceRepository instance, IxlevioApiService apiService) {
    instance.apiService = apiService;
  }
}
