package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The vehicles whose status has not arrived yet.
 */
public class LoadingFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return vehicle.getMovementStatus() == 0;
    }
}
