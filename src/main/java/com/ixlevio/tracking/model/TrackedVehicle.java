/*
 * An empty class; its instances carry no state and declare no behaviour.
 */
package com.ixlevio.tracking.model;

public class TrackedVehicle {
}
