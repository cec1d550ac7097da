package com.ixlevio;

import android.os.Handler;

import h.b;

/**
 * Writes the handler straight into HandlerHolder's field, which must stay visible within this
 * package.
 */
public final class HandlerMembersInjector implements b<HandlerHolder> {
  public static void injectHandler(HandlerHolder instance, Handler handler) {
    instance.handler = handler;
  }
}
