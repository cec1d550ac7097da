/*
 * Marker interface with no members, implemented by both the menu and its adapter.
 */
package com.ixlevio.common.customviews.powermenu;

public interface PowerMenuItems<T> {
}
