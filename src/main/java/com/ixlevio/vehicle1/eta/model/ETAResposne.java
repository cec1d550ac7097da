/*
 * Declares no fields or methods; an instance holds no data.
 */
package com.ixlevio.vehicle1.eta.model;

public class ETAResposne {
}
