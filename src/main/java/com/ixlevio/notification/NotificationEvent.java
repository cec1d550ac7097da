package com.ixlevio.notification;

import com.ixlevio.core.event.BaseEvent;

/**
 * A push message that screens react to ("NOTIFICATION_PG_RECEIVED": a payment's status changed).
 */
public class NotificationEvent extends BaseEvent {

    public NotificationEvent(String message) {
        super(message);
    }
}
