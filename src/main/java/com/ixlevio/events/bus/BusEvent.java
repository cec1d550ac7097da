package com.ixlevio.events.bus;

import com.ixlevio.core.event.BaseEvent;

/**
 * A request from part of a screen to the screen: "open_select_driver_page" (Boolean) or
 * "open_dialer_from_fragment" (the number).
 */
public class BusEvent extends BaseEvent {

    public BusEvent(String message, Object object) {
        super(message, object);
    }
}
