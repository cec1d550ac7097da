package com.ixlevio.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom-sheet behaviour of the app's sheets (layout_behavior in their layouts). Unlike material's, it
 * takes a request for a passing state (dragging or settling) as no change instead of failing.
 */
public class ImprovedBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public abstract static class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    }

    public ImprovedBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The behaviour of a view whose layout gives it this behaviour. */
    @SuppressWarnings("unchecked")
    public static <V extends View> ImprovedBottomSheetBehavior<V> from(V view) {
        return (ImprovedBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
    }

    @Override
    public void setState(int state) {
        if (state != STATE_DRAGGING && state != STATE_SETTLING) {
            super.setState(state);
        }
    }
}
