package com.ixlevio.vehiclemap;

import com.ixlevio.core.event.BaseEvent;

/**
 * The all-vehicles map's load result: "all_vehicle_map_data_success" with the tracked vehicles, or
 * "all_vehicle_map_data_failure" with a message.
 */
public class VehicleEvent extends BaseEvent {

    public VehicleEvent(String message, Object object) {
        super(message, object);
    }
}
