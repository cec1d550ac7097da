/*
 * Base dialog fragment whose dialog is a Material BottomSheetDialog built with the white
 * bottom-sheet theme from getThemeResId.
 */
package com.ixlevio.common.widget

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StyleRes
import com.freedomcorp.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixlevio.common.base.BaseDialogFragment

abstract class ThemedBottomSheetDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs an attached fragment; context!! throws otherwise.
        return BottomSheetDialog(context!!, getThemeResId())
    }

    @StyleRes
    override fun getThemeResId(): Int = R.style.BottomSheetDialogThemeWhite

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
