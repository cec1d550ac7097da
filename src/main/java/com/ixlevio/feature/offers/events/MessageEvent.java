package com.ixlevio.feature.offers.events;

import com.ixlevio.core.event.BaseEvent;

/**
 * A call request from an offer card was answered.
 */
public class MessageEvent extends BaseEvent {

    public MessageEvent(String message) {
        super(message);
    }

    public MessageEvent(String message, Object object) {
        super(message, object);
    }
}
