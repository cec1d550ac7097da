/*
 * Assigns the IconFactory dependency into an IconAdapter's package-private field.
 */
package com.ixlevio.vehicle1.icon.adapter;

import com.ixlevio.vehicle1.icon.model.IconFactory;

public final class IconAdapterInjector {
  public static void injectIconFactory(IconAdapter instance, IconFactory iconFactory) {
    instance.iconFactory = iconFactory;
  }
}
