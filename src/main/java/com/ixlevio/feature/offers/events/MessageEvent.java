package com.ixlevio.feature.offers.events;

import com.ixlevio.core.event.BaseEvent;

/**
 * A bus message, such as an offer card's answered call request or "retry_clicked".
 */
public class MessageEvent extends BaseEvent {

    public MessageEvent(String message) {
        super(message);
    }

    public MessageEvent(String message, Object object) {
        super(message, object);
    }
}
