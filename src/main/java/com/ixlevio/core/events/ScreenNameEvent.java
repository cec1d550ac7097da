package com.ixlevio.core.events;

import com.ixlevio.core.event.BaseEvent;

/**
 * The vehicle detail screen's current tab, posted when the user picks another vehicle; its message is
 * the tab's name.
 */
public class ScreenNameEvent extends BaseEvent {

    private String screenName;

    public ScreenNameEvent() {
        super(null);
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    @Override
    public String getMessage() {
        return screenName;
    }
}
