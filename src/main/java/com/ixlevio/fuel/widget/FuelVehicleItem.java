package com.ixlevio.fuel.widget;

/**
 * A card that can be linked to a vehicle: the linked vehicle's id, or null.
 */
public interface FuelVehicleItem {

    Long getVehicleId();
}
