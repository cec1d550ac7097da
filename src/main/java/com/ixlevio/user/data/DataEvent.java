package com.ixlevio.user.data;

import com.ixlevio.core.event.BaseEvent;

/**
 * The result of a user-data call, posted on the bus.
 */
public class DataEvent extends BaseEvent {

    public DataEvent(String message, Object object) {
        super(message, object);
    }
}
