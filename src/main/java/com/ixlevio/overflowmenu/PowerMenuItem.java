package com.ixlevio.overflowmenu;

import android.graphics.drawable.Drawable;

/**
 * An entry of the Live View's overflow menu: its title, the key it is chosen by, and a "new" badge that
 * shows while it is visible.
 */
public class PowerMenuItem {

    private final Drawable badge;
    private final String key;
    private String title;
    private boolean visible = true;

    public PowerMenuItem(Drawable badge, String title, String key) {
        this.badge = badge;
        this.title = title;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getBadge() {
        return badge;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
