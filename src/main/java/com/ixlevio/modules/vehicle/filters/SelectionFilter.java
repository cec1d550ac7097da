package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The whole selection, all the user's vehicles (totalVehicle of them).
 */
public class SelectionFilter implements Filter<Vehicle> {

    public SelectionFilter(int totalVehicle) {
    }

    @Override
    public boolean accept(Vehicle vehicle) {
        return true;
    }
}
