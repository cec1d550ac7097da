/*
 * A ViewPager that can wrap its height to its content. When the parent does not fix the height, it
 * measures every non-decor page at its natural height, keeps the tallest, and adds the heights of
 * top and bottom decor views plus vertical padding. The result is passed on as an exact height.
 * The tallest page height is computed once and reused on later measure passes.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {
    /**
     * Saved in onMeasure so that measureChildHeight can build each child's width spec.
     */
    private int widthSpec;
    /**
     * Simple constructor to use when creating a view from code.
     */
    public WrapContentViewPager(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML.
     */
    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Computed only while it is 0, so pages added after the first non-zero result do not change
     * it.
     */
    private int maxChildHeight = 0;
    private int totalDecorHeight = 0;

    private int measureChildHeight(final View child) {
        // The width comes from the pager's spec less horizontal padding, and the height is
        // UNSPECIFIED so the child reports its natural height.
        child.measure(
                ViewGroup.getChildMeasureSpec(
                        this.widthSpec,
                        this.getPaddingLeft() + this.getPaddingRight(),
                        child.getLayoutParams().width),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthSpec = widthMeasureSpec;

        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        // EXACTLY height specs are passed on unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            if (this.maxChildHeight == 0) {
                this.totalDecorHeight = 0;
                for (int i = 0; i < this.getChildCount(); i++) {
                    final View child = this.getChildAt(i);
                    final ViewPager.LayoutParams layoutParams = (ViewPager.LayoutParams) child.getLayoutParams();

                    if (layoutParams != null) {
                        if (layoutParams.isDecor) {
                            // Only top or bottom decor views add height, using their last measured
                            // height.
                            switch (layoutParams.gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                                case Gravity.TOP:
                                case Gravity.BOTTOM: {
                                    this.totalDecorHeight += child.getMeasuredHeight();
                                    break;
                                }
                            }
                        } else {
                            this.maxChildHeight = Math.max(this.maxChildHeight,
                                    this.measureChildHeight(child));
                        }
                    }
                }
            }

            // With pages of 200 and 300 px, a 48 px top decor and 8 px padding top and bottom, the
            // exact height is 300+48+16 = 364.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    this.maxChildHeight + this.totalDecorHeight + this.getPaddingBottom() +
                            this.getPaddingTop(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
