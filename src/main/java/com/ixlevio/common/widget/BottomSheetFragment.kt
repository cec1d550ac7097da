/*
 * Base bottom sheet that makes the dialog window resize around the keyboard, paints a white
 * background, and after its view is created replaces the sheet's behaviour with a lockable one
 * that opens the sheet fully and turns dragging off. The behaviour swap runs half a second after
 * onViewCreated, on the view's message queue, and reads the parent view only at that moment.
 * configureWindow, onSheetDismissed and onDestroyView override hooks of the parent classes.
 */
package com.ixlevio.common.widget

import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.freedomcorp.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixlevio.common.base.LockableBottomSheetBehavior
import com.ixlevio.util.KeyboardUtils

abstract class BottomSheetFragment : ThemedBottomSheetDialogFragment() {

    private fun setBackgroundRes(@DrawableRes drawableId: Int) {
        // Returns without doing anything when there is no view or no context, so the !! calls
        // below cannot throw.
        if (view == null || context == null) return
        view!!.background = ContextCompat.getDrawable(context!!, drawableId)
    }

    private fun setupBottomSheetBehavior() {
        view?.let {
            // The parent is looked up inside the delayed callback, not now; if the view is gone
            // after 500 ms, view is null and nothing runs.
            it.postDelayed({
                view?.parent?.let { parent ->
                    val bottomSheet: View = parent as View
                    bottomSheet.layoutParams?.let {
                        val params: CoordinatorLayout.LayoutParams =
                            it as CoordinatorLayout.LayoutParams
                        // The behaviour must be replaced before BottomSheetBehavior.from below,
                        // because that result is cast to LockableBottomSheetBehavior.
                        params.behavior = LockableBottomSheetBehavior<View>()
                    }
                    val bottomSheetBehavior = BottomSheetBehavior.from(view?.parent as View)
                    // Expands the sheet first, then turns dragging off through the lockable
                    // behaviour.
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    (bottomSheetBehavior as LockableBottomSheetBehavior<*>).setDraggable(false)
                }
            }, 500)
        }
    }

    override fun configureWindow() {
        dialog?.window?.let { KeyboardUtils.setAdjustResize(it) }
        setBackgroundRes(R.drawable.bg_savings_calculator_white)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetBehavior()
    }

    override fun onSheetDismissed() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
