package com.ixlevio.vehicle1.icon.event;

import com.ixlevio.core.event.BaseEvent;

/**
 * This event is used to notify icon item selection change
 */
public class IconSelectedEvent extends BaseEvent {

    /**
     * As posted by IconAdapter, data is the selected IconItem.
     */
    public IconSelectedEvent(String name, Object data) {
        super(name, data);
    }
}
