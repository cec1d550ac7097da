/*
 * Declares no fields or methods; an instance holds no data.
 */
package com.ixlevio.vehicle1.history;

public class GetCoordinateAddress {
}
