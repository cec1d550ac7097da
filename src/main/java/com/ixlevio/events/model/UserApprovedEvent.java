package com.ixlevio.events.model;

import com.ixlevio.core.event.BaseEvent;

/**
 * The user approved a dialog's request: the message names it, the object carries it.
 */
public class UserApprovedEvent extends BaseEvent {

    public UserApprovedEvent(String message, Object object) {
        super(message, object);
    }
}
