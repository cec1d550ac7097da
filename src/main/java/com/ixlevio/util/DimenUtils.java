/*
 * Converts dp to whole pixels with the application's display metrics, dropping any fraction, so
 * 10.5 px becomes 10.
 */
package com.ixlevio.util;

import android.util.TypedValue;

import com.ixlevio.common.application.LocoApplication;

public class DimenUtils {

    public static int dpToPx(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, LocoApplication.getInstance().getBaseContext().getResources().getDisplayMetrics()));
    }
}
