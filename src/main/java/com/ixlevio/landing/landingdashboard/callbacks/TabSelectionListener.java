package com.ixlevio.landing.landingdashboard.callbacks;

/**
 * Both callbacks receive the tab position as an int.
 */
public interface TabSelectionListener {

    void onTabSelected(int position);

    void onTabUnselected(int position);
}
