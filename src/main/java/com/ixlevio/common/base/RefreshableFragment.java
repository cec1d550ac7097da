package com.ixlevio.common.base;

/**
 * A tab of the vehicle detail screen that the screen refreshes each time it switches to it.
 */
public abstract class RefreshableFragment extends BaseFragment2 {

    public abstract String getToolbarTitle();

    public void refresh() {
    }
}
