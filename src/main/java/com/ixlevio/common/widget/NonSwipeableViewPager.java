/*
 * Wraps ViewPager with a flag. While the flag is off, every touch is refused, so swipes do
 * nothing, while setCurrentItem can still move pages from code.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager whose pages change only from code while paging is disabled: swipes are ignored.
 */
public class NonSwipeableViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts like a plain ViewPager until disabled.
     */
    private boolean pagingEnabled = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits: while disabled, super is never called and this returns false, so touches
        // pass on to the page's children; while enabled, ViewPager decides.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
