package com.ixlevio.common.base;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet's behaviour that can be kept from being dragged (setDraggable).
 */
public class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
}
