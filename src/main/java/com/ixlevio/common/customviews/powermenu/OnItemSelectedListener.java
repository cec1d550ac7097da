/*
 * Receives the clicked list position and the list's item at that position.
 */
package com.ixlevio.common.customviews.powermenu;

public interface OnItemSelectedListener<T> {
    void onItemSelected(int position, T item);
}
