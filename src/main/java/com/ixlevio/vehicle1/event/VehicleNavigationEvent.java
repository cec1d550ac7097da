package com.ixlevio.vehicle1.event;

import com.ixlevio.core.event.BaseEvent;

/**
 * Asks the vehicle detail screen to open another screen; always built with both a name and a value.
 */
public class VehicleNavigationEvent extends BaseEvent {
   public VehicleNavigationEvent(String name, Object value) {
        super(name, value);
    }
}
