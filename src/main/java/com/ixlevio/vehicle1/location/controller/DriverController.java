/*
 * Binds the driver card's name and two buttons to a vehicle's driver. bindVehicle loads the driver
 * through DriverRepository, and a pick through driverListener assigns one; both answers go to
 * showDriver. The buttons post EventBus events rather than opening screens themselves. After
 * onDestroy, answers that arrive late are ignored.
 */
package com.ixlevio.vehicle1.location.controller;

import android.view.View;
import android.widget.TextView;

import com.freedomcorp.R;
import com.ixlevio.cards.service.CardService;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.drivers.data.DriverRepository;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.events.bus.BusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The Live View's driver card: the vehicle's driver, a call to them, and picking another driver.
 */
public class DriverController {

    /** A driver picked for the vehicle. */
    public interface DriverListener {
        void onDriverSelected(DriverModel driver);
    }

    /**
     * Filled by the app component's inject call in the constructor.
     */
    DriverRepository driverRepository;
    VehicleNavigator vehicleNavigator;
    CardService cardService;
    private final TextView driverName;
    private DriverModel driver;
    private long vehicleId;
    private boolean destroyed;

    /**
     * Uses the vehicleId set by bindVehicle, so bindVehicle must run first; the assigned driver is
     * then shown.
     */
    public final DriverListener driverListener = picked -> driverRepository.assignDriver(vehicleId, picked.getId(), this::showDriver);

    public DriverController(View view) {
        // Runs first because the listeners and bindVehicle use the injected fields.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        driverName = view.findViewById(R.id.driver_name);
        view.findViewById(R.id.call_driver).setOnClickListener(v -> {
            // With no driver loaded, the call button does nothing.
            if (driver != null) {
                EventBus.getDefault().post(new BusEvent("open_dialer_from_fragment", driver.getPhoneNumber()));
            }
        });
        // The event carries whether a driver is set.
        view.findViewById(R.id.select_driver).setOnClickListener(v ->
                EventBus.getDefault().post(new BusEvent("open_select_driver_page", driver != null)));
    }

    public void bindVehicle(long vehicleId) {
        this.vehicleId = vehicleId;
        driverRepository.loadVehicleDriver(vehicleId, this::showDriver);
    }

    private void showDriver(DriverModel driver) {
        // Answers arriving after onDestroy are dropped, so a view that is gone is not written to.
        if (destroyed) {
            return;
        }
        this.driver = driver;
        // A null driver shows the no-driver text, and the call button then does nothing.
        if (driver == null) {
            driverName.setText(R.string.no_driver);
        } else {
            driverName.setText(driver.getName() + " " + driver.getPhoneNumber());
        }
    }

    public void onDestroy() {
        destroyed = true;
    }
}
