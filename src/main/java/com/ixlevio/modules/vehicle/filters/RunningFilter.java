/*
 * Keeps only status 3; together with the halt, intermittent and off filters, it puts each integer
 * status into exactly one of four groups.
 */
package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The running vehicles.
 */
public class RunningFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return vehicle.getMovementStatus() == 3;
    }
}
