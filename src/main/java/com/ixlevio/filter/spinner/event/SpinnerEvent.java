package com.ixlevio.filter.spinner.event;

import com.ixlevio.core.event.BaseEvent;

/**
 * A tab bar's spinner item was chosen or unchosen; the object is the item's id (-1: none).
 */
public class SpinnerEvent extends BaseEvent {

    public SpinnerEvent(String message, int id) {
        super(message, id);
    }
}
