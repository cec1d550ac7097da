/*
 * Keeps only vehicles whose movement status is 1; every other status, including 0 before data
 * arrives, is rejected.
 */
package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The halted vehicles.
 */
public class HaltFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return vehicle.getMovementStatus() == 1;
    }
}
