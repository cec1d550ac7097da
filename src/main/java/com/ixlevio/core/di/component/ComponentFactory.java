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

    /**
     * The vehicle and card tabs' injections come from the app's one component too; it outlives
     * them, so there is nothing to release.
     */
    public AppComponent getVehicleComponent() {
        return appComponent;
    }

    public void releaseVehicleComponent() {
    }

    public AppComponent getCardComponent() {
        return appComponent;
    }

    public void releaseCardComponent() {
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
}
