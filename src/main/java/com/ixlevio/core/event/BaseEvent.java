package com.ixlevio.core.event;

/**
 * An event on the bus: a message that subscribers switch on, and an optional payload.
 */
public class BaseEvent {

    private final String message;
    private final Object object;

    public BaseEvent(String message) {
        this(message, null);
    }

    public BaseEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
