package com.ixlevio.deeplink;

import com.ixlevio.core.event.BaseEvent;

/**
 * A link the app opened: the message names the screen it is for, the object is the link's Uri.
 */
public class DeepLinkEvent extends BaseEvent {

    public DeepLinkEvent(String message, Object uri) {
        super(message, uri);
    }
}
