/*
 * Rejects every vehicle, so any list or count filtered through it comes out empty or zero.
 */
package com.ixlevio.modules.vehicle.filters;

import com.ixlevio.common.base.Filter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

/**
 * No vehicle: an empty list.
 */
public class EmptyFilter implements Filter<Vehicle> {

    @Override
    public boolean accept(Vehicle vehicle) {
        return false;
    }
}
