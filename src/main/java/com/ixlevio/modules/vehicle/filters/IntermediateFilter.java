/*
 * Keeps only movement status 2, the intermittent state; the halted, running and off statuses are
 * all rejected here.
 */
package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The vehicles moving intermittently.
 */
public class IntermediateFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return vehicle.getMovementStatus() == 2;
    }
}
