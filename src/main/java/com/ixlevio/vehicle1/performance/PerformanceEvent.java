/*
 * An EventBus message for the performance screen, made of a string tag and an untyped payload.
 */
package com.ixlevio.vehicle1.performance;

import com.ixlevio.core.event.BaseEvent;

public class PerformanceEvent  extends BaseEvent {


    public PerformanceEvent(String message, Object object) {
        super(message, object);
    }
}
