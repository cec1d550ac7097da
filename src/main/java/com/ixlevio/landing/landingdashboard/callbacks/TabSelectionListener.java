package com.ixlevio.landing.landingdashboard.callbacks;

/**
 * Both callbacks receive the tab id.
 */
public interface TabSelectionListener {

    void onTabSelected(int tabId);

    void onTabUnselected(int tabId);
}
