package com.ixlevio.requestform.event;

/**
 * Shows or hides the screen's floating request button.
 */
public class FabIconEvent {

    private final String message;
    private final boolean visible;

    public FabIconEvent(String message, boolean visible) {
        this.message = message;
        this.visible = visible;
    }
}
