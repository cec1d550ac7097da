/*
 * Stores the context SensorListLayout needs before populate builds any views.
 */
package com.ixlevio.vehicle1.text;

import android.content.Context;

public final class SensorListLayoutInjector {
  public static void injectContext(SensorListLayout instance, Context context) {
    instance.context = context;
  }
}
