package com.ixlevio.core.manager;

/**
 * Something a data manager reads from while it initialises, so it must be ready first.
 */
public interface ManagerDependency {

    boolean isInitialised();
}
