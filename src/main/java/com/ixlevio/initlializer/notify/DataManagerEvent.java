package com.ixlevio.initlializer.notify;

import com.ixlevio.core.event.BaseEvent;

/**
 * A server answer for a data manager: the message names it, the object carries it.
 */
public class DataManagerEvent extends BaseEvent {

    public DataManagerEvent(String message) {
        super(message);
    }

    public DataManagerEvent(String message, Object object) {
        super(message, object);
    }
}
