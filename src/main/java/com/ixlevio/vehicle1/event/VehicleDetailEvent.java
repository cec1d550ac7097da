package com.ixlevio.vehicle1.event;

import com.ixlevio.core.event.BaseEvent;

/**
 * A vehicle detail screen's event on the bus: a name and an optional value.
 */
public class VehicleDetailEvent extends BaseEvent {

    public VehicleDetailEvent(String name) {
        super(name);
    }

    public VehicleDetailEvent(String name, Object value) {
        super(name, value);
    }
}
