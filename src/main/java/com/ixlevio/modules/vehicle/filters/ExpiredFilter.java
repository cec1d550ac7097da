/*
 * Keeps a vehicle exactly when its expired flag is true, whatever its movement status, so it can
 * overlap the status filters.
 */
package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * The vehicles whose subscription has expired.
 */
public class ExpiredFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return vehicle.isExpired();
    }
}
