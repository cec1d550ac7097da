package com.ixlevio.vehicle1.event;

import com.ixlevio.core.event.BaseEvent;

/**
 * A BaseEvent, not a thrown exception, and it is always built with both a name and a value.
 */
public class VehicleLookupException extends BaseEvent {
   public VehicleLookupException(String name, Object value) {
        super(name, value);
    }
}
