package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The vehicles that are neither halted, intermittent nor running, as the dashboard counts them off.
 */
public class OffFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return vehicle.getMovementStatus() < 1 || vehicle.getMovementStatus() > 3;
    }
}
