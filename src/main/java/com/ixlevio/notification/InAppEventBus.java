package com.ixlevio.notification;

import com.ixlevio.core.event.BaseEvent;

/**
 * An in-app campaign arrived for a screen ("dashboard_campaign_received").
 */
public class InAppEventBus extends BaseEvent {

    public InAppEventBus(String message) {
        super(message);
    }
}
