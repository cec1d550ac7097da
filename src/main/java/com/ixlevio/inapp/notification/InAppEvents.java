package com.ixlevio.inapp.notification;

import com.ixlevio.core.event.BaseEvent;

/**
 * Requests to open a screen, posted on the bus.
 */
public class InAppEvents {

    /**
     * The message names what to open; the object is the id of what it shows.
     */
    public static class OpenEvent extends BaseEvent {

        public OpenEvent(String message, Object object) {
            super(message, object);
        }
    }
}
