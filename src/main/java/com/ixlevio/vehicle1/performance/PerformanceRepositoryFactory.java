package com.ixlevio.vehicle1.performance;

import h.c.c;

public final class PerformanceRepositoryFactory implements c<PerformanceRepository> {
  /**
   * Each call returns a new repository, and apiService is set separately.
   */
  public static PerformanceRepository provideInstance() {
    return new PerformanceRepository();
  }
}
