/*
 * Callback that AbstractPowerMenu.dismiss fires after both windows close.
 */
package com.ixlevio.common.customviews.powermenu;

public interface OnDismissListener {
    void onDismiss();
}
