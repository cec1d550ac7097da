package com.ixlevio.features.geofence;

import com.ixlevio.core.event.BaseEvent;

/**
 * A message between the geofence screens and their controllers: a location fetched, a geofence picked in
 * the list, or a request to check the location permission or open the place search.
 */
public class GeofenceEvent extends BaseEvent {

    public GeofenceEvent(String message) {
        super(message);
    }

    public GeofenceEvent(String message, Object object) {
        super(message, object);
    }
}
