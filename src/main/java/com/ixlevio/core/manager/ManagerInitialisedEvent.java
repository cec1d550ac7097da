package com.ixlevio.core.manager;

import com.ixlevio.core.event.BaseEvent;

/**
 * Posted by a data manager once it has initialised; the object is the manager.
 */
public class ManagerInitialisedEvent extends BaseEvent {

    public ManagerInitialisedEvent(String message, Object manager) {
        super(message, manager);
    }
}
