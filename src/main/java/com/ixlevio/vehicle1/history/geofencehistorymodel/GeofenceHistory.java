/*
 * An empty class with no fields, so its instances hold no data.
 */
package com.ixlevio.vehicle1.history.geofencehistorymodel;

public class GeofenceHistory {
}
