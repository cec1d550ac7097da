package com.ixlevio.util.events;

import com.ixlevio.core.event.BaseEvent;

/**
 * A bus message without a payload, such as "retry_clicked".
 */
public class MessageEvent extends BaseEvent {

    public MessageEvent(String message) {
        super(message);
    }
}
