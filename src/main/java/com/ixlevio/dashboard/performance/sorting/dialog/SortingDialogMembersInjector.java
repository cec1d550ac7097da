/*
 * Sets SortingDialog's package-visible sortingProvider field directly, giving it the provider that
 * populateList reads.
 */
package com.ixlevio.dashboard.performance.sorting.dialog;

import com.ixlevio.performance.provider.SortingProvider;

public final class SortingDialogMembersInjector {

  public static void injectProvider(SortingDialog instance, SortingProvider provider) {
    instance.sortingProvider = provider;
  }
}
