package com.ixlevio.core.di.component;

/**
 * Holds the app's one component.
 */
public class ComponentFactory {

    private static final ComponentFactory INSTANCE = new ComponentFactory();

    private final AppComponent appComponent = new AppComponent();

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public AppComponent activityComponent() {
        return appComponent;
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public AppComponent fragmentComponent() {
        return appComponent;
    }

    /**
     * The dashboard's injections come from the app's one component.
     */
    public AppComponent getDashboardComponent() {
        return appComponent;
    }

    /**
     * The app's one component outlives the dashboard, so there is nothing to release.
     */
    public void clearDashboardComponent() {
    }

    public AppComponent getServiceComponent() {
        return appComponent;
    }

    public AppComponent viewModelComponent() {
        return appComponent;
    }
}
