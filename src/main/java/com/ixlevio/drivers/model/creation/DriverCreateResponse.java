/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixlevio.drivers.model.creation;

public class DriverCreateResponse {
}
