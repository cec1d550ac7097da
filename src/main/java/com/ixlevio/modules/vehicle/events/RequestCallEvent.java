package com.ixlevio.modules.vehicle.events;

import com.ixlevio.core.event.BaseEvent;

/**
 * The answer to a call request: the object is the text to show when it was declined.
 */
public class RequestCallEvent extends BaseEvent {

    public RequestCallEvent(String message, Object object) {
        super(message, object);
    }
}
