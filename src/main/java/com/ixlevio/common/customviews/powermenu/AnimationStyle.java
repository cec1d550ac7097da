package com.ixlevio.common.customviews.powermenu;

/**
 * Translated into PopupWindow animation styles by AbstractPowerMenu.setPopupAnimation.
 */
public enum AnimationStyle {

    /**
     * Animation - top right
     */
    SHOWUP_TOP_RIGHT,

    /**
     * Animation - drop-down
     */
    DROP_DOWN,

    /**
     * No animation
     */
    NONE,

}
