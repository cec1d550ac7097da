package com.ixlevio.events.bus.model;

import com.ixlevio.core.event.BaseEvent;

/**
 * Balances and dashboard banners arrived; the object carries the answer, or the text to show when it was declined.
 */
public class BalanceEvent extends BaseEvent {

    public BalanceEvent(String message) {
        super(message);
    }

    public BalanceEvent(String message, Object object) {
        super(message, object);
    }
}
