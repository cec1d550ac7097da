/*
 * A ViewPager subclass that adds no behaviour of its own; its constructor lets layouts inflate it.
 */
package com.ixlevio.common.widget.infiniteviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager of offers.
 */
public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
