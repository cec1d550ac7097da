package com.ixlevio;

import h.c.c;

/**
 * Each create() call returns a new HandlerHolder; nothing is cached.
 */
public final class ProviderFactory implements c<HandlerHolder> {
  public static HandlerHolder create() {
    return new HandlerHolder();
  }
}
