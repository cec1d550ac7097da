/*
 * Assigns the given Handler to a HandlerHolder's handler field.
 */
package com.ixlevio;

import android.os.Handler;


public final class HandlerMembersInjector {
  public static void injectHandler(HandlerHolder instance, Handler handler) {
    instance.handler = handler;
  }
}
