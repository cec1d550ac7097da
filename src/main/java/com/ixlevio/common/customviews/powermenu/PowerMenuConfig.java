/*
 * Holds the settings that AbstractPowerMenu's constructor reads, with their defaults; subclasses
 * such as CustomPowerMenu.Builder fill them. A value of -1 in customAnimationStyle or
 * initialItemIndex, or 0 in menuWidth, menuHeight or dividerHeight, means not set.
 */
package com.ixlevio.common.customviews.powermenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class PowerMenuConfig {

    protected Context context;
    protected boolean showable = true;
    protected LifecycleOwner lifecycleOwner = null;
    protected View.OnClickListener backgroundClickListener = null;
    protected OnDismissListener onDismissListener = null;

    protected AnimationStyle popupAnimation = AnimationStyle.DROP_DOWN;
    protected int customAnimationStyle = -1;

    protected float cornerRadius = 5f;
    protected float elevation = 5f;

    protected int menuWidth = 0;
    protected int menuHeight = 0;
    protected int dividerHeight = 0;
    protected Drawable divider = null;

    protected int backgroundColor = Color.BLACK;
    protected float backgroundAlpha = 0.6f;

    /**
     * True disables outside touches; the value goes unchanged to setOutsideTouchable.
     */
    protected boolean outsideTouchDisabled = false;
    protected int initialItemIndex = -1;
    protected boolean clipping = true;
    protected boolean closeOnItemClick = false;
}
