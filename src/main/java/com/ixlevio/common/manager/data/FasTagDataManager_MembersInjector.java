/*
 * Assigns a FasTagDataManager's fastagHttpApiService field from outside; this compiles only while
 * that field is not private.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.fastag.FastagHttpApiService;

public final class FasTagDataManager_MembersInjector {

  public static void injectFastagHttpApiService(FasTagDataManager instance, FastagHttpApiService fastagHttpApiService) {
    instance.fastagHttpApiService = fastagHttpApiService;
  }
}
