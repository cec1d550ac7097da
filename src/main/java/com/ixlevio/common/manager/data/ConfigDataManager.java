/*
 * Holds one shared PermissionsConfig in a single instance built when the class loads.
 * isInitialised reports readiness as a non-null value. All three accessors lock the same instance,
 * so any thread reads the value set last.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.core.manager.ManagerDependency;

/**
 * The user's permissions, loaded with the user's resources at start. Null until then.
 */
public class ConfigDataManager implements ManagerDependency {

    private static final ConfigDataManager INSTANCE = new ConfigDataManager();

    private PermissionsConfig permissionsConfig;

    public static ConfigDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized PermissionsConfig getPermissionsConfig() {
        return permissionsConfig;
    }

    public synchronized void setPermissionsConfig(PermissionsConfig permissionsConfig) {
        this.permissionsConfig = permissionsConfig;
    }

    @Override
    public synchronized boolean isInitialised() {
        // Passing null to setPermissionsConfig makes this false again, so readiness can be
        // cleared.
        return permissionsConfig != null;
    }
}
