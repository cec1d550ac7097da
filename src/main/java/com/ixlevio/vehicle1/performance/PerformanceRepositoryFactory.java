/*
 * Builds a new repository on each call; its apiService stays unset until it is injected.
 */
package com.ixlevio.vehicle1.performance;

public final class PerformanceRepositoryFactory {
  public static PerformanceRepository provideInstance() {
    return new PerformanceRepository();
  }
}
