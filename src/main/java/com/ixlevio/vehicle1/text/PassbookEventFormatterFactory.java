/*
 * Creates a formatter whose context and address resolver are still unset.
 */
package com.ixlevio.vehicle1.text;

public final class PassbookEventFormatterFactory {

  public static PassbookEventFormatter newInstance() {
    return new PassbookEventFormatter();
  }
}
