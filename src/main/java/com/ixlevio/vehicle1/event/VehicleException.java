package com.ixlevio.vehicle1.event;

import com.ixlevio.core.event.BaseEvent;

/**
 * Despite the name, this is a BaseEvent carrying a name and an optional value, not a thrown
 * exception.
 */
public class VehicleException extends BaseEvent {

    public VehicleException(String name) {
        super(name);
    }

    public VehicleException(String name, Object value) {
        super(name, value);
    }
}
