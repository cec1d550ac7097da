package com.ixlevio.core.listeners;

/**
 * Something to do when a control is used.
 */
public interface ActionListener {

    void onAction();
}
