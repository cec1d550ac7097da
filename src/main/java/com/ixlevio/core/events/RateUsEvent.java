package com.ixlevio.core.events;

/**
 * Whether the app asks the user to rate it (a sticky event).
 */
public class RateUsEvent {

    private final boolean showRateUs;

    public RateUsEvent(boolean showRateUs) {
        this.showRateUs = showRateUs;
    }

    public boolean shouldShowRateUs() {
        return showRateUs;
    }
}
