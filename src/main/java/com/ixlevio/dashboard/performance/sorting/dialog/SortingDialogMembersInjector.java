package com.ixlevio.dashboard.performance.sorting.dialog;

import com.ixlevio.performance.provider.SortingProvider;

import h.b;

public final class SortingDialogMembersInjector implements b<SortingDialog> {

  /**
   * Writes the package-private field directly. It must run before the dialog reads
   * sortingProvider.
   */
  public static void injectProvider(SortingDialog instance, SortingProvider provider) {
    instance.sortingProvider = provider;
  }
}
