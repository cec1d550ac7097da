/*
 * A BaseEvent that carries a string message and a string payload for the request form.
 */
package com.ixlevio.requestform.event;

import com.ixlevio.core.event.BaseEvent;

public class RequestFormEvent extends BaseEvent {

    public RequestFormEvent(String message, String object) {
        super(message, object);
    }
}
