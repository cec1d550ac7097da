/*
 * Sets the formatter's address resolver and context from outside; format calls need both, and each
 * setter stores its value unchecked.
 */
package com.ixlevio.vehicle1.text;

import android.content.Context;

import com.ixlevio.util.MapUtils;

public final class PassbookEventFormatterInjector {
  public static void injectAddressResolver(
      PassbookEventFormatter instance, MapUtils addressResolver) {
    instance.addressResolver = addressResolver;
  }

  public static void injectContext(PassbookEventFormatter instance, Context context) {
    instance.context = context;
  }
}
