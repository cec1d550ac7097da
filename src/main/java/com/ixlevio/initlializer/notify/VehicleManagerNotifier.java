package com.ixlevio.initlializer.notify;

import com.ixlevio.core.event.BaseEvent;

/**
 * Tells the screens that the vehicles changed.
 */
public class VehicleManagerNotifier extends BaseEvent {

    public VehicleManagerNotifier(String message) {
        super(message);
    }
}
