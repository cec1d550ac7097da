package com.ixlevio.util;

import android.view.View;
import android.view.ViewAnimationUtils;

public class ViewUtils {
    public static void revealFromCenter(View viewRoot) {
        // get the center for the clipping circle
        int cx = (viewRoot.getMeasuredWidth() / 2);
        int cy = (viewRoot.getMeasuredHeight() / 2);

        // get the final radius for the clipping circle
        int finalRadius = Math.max(viewRoot.getWidth(), viewRoot.getHeight()) / 2;

        // create the reveal animator
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 nothing animates and the view stays as it is.
            ViewAnimationUtils.createCircularReveal(viewRoot, cx, cy, 0f, finalRadius).start();
        }
    }

    /**
     * ratio 0 gives c1 and 1 gives c2; 0.5 between 0xFF000000 and 0xFFFFFFFF gives 0xFF7F7F7F.
     */
    public static int blendColors(float ratio, int c1, int c2) {
        // get the component values from first color
        int c1_a = (c1 >> 24) & 0xff;
        int c1_r = (c1 >> 16) & 0xff;
        int c1_g = (c1 >> 8) & 0xff;
        int c1_b = c1 & 0xff;

        // get the component values from second color
        int c2_a = (c2 >> 24) & 0xff;
        int c2_r = (c2 >> 16) & 0xff;
        int c2_g = (c2 >> 8) & 0xff;
        int c2_b = c2 & 0xff;

        // calculate the resultant colours
        int a = c1_a + (int) (ratio * (c2_a - c1_a)) << 24;
        // Addition binds tighter than the shift, so each channel sum, like alpha above, is shifted
        // whole into place.
        int r = c1_r + (int) (ratio * (c2_r - c1_r)) << 16;
        int g = c1_g + (int) (ratio * (c2_g - c1_g)) << 8;
        int b = c1_b + (int) (ratio * (c2_b - c1_b));

        return a | r | g | b;
    }
}
