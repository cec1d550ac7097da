/*
 * Creates a sensor layout whose context still has to be injected.
 */
package com.ixlevio.vehicle1.text;

public final class SensorListLayoutFactory {

  public static SensorListLayout newInstance() {
    return new SensorListLayout();
  }
}
