/*
 * create returns a new HandlerHolder on every call.
 */
package com.ixlevio;


public final class ProviderFactory {
  public static HandlerHolder create() {
    return new HandlerHolder();
  }
}
