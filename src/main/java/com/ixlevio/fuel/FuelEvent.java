package com.ixlevio.fuel;

import com.ixlevio.core.event.BaseEvent;

/**
 * A fuel or GPS request was answered ("gps_applied_success").
 */
public class FuelEvent extends BaseEvent {

    public FuelEvent(String message) {
        super(message);
    }

    public FuelEvent(String message, Object object) {
        super(message, object);
    }
}
