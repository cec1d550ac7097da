package com.ixlevio.fuel.station;

import com.ixlevio.core.event.BaseEvent;

/**
 * A places answer: "fuel_pumps_received_success" with the NearByStations, or
 * "pump_details_received_success" with the PumpDetails.
 */
public class PumpEvent extends BaseEvent {

    public PumpEvent(String message, Object object) {
        super(message, object);
    }
}
