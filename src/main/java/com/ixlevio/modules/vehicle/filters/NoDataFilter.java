package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The vehicles with no network (5) or no data (6).
 */
public class NoDataFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return vehicle.getMovementStatus() == 5 || vehicle.getMovementStatus() == 6;
    }
}
