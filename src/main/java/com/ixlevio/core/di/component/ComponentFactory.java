package com.ixlevio.core.di.component;

import android.content.Context;

/**
 * Holds the app's one component. The other names its callers use for a component (activity,
 * dashboard, service, view model, date picker, reports) all give that one.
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

    public AppComponent getViewComponent() {
        return appComponent;
    }

    public AppComponent getPresenterComponent() {
        return appComponent;
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public AppComponent fragmentComponent() {
        return appComponent;
    }

    public AppComponent getDatePickerComponent() {
        return appComponent;
    }

    public AppComponent getReportsComponent() {
        return appComponent;
    }

    /**
     * The component of the vehicle whose screen opens: it keeps the vehicle id given, for later callers that
     * pass none (null), until release.
     */
    public AppComponent create(Long vehicleId, Context context) {
        if (vehicleId != null) {
            appComponent.setVehicleId(vehicleId);
        }
        return appComponent;
    }

    public void release() {
        appComponent.setVehicleId(null);
    }

    /** The Performance tab's component: the one component, with that tab's vehicle. */
    public AppComponent createPerformanceComponent(long vehicleId, Context context) {
        return create(vehicleId, context);
    }

    public void releasePerformanceComponent() {
    }
}
