/*
 * Both constructors pass their arguments unchanged to BaseEvent; the second adds an object payload
 * beside the message.
 */
package com.ixlevio.initlializer.notify;

import com.ixlevio.core.event.BaseEvent;

/**
 * Tells the screens that FasTagDataManager's FASTags changed.
 */
public class FastagManagerNotifier extends BaseEvent {

    public FastagManagerNotifier(String message) {
        super(message);
    }

    public FastagManagerNotifier(String message, Object object) {
        super(message, object);
    }
}
