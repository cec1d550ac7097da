package com.ixlevio.vehicle1.helper.contract;

import com.ixlevio.vehicle1.duty.model.Company;

/**
 * The Live View as its helpers see it.
 */
public interface LiveViewContract {

    /** The company the vehicle is on duty for; one without an id when it is on none. */
    void onDutyChanged(Company company);

    void onVehicleChanged(long vehicleId, boolean isSameVehicle);
}
