package com.ixlevio.landing.vehiclefragment.model;

/**
 * Builds a vehicle that is not the server's, such as a list's placeholder row.
 */
public class VehicleConfigBuilder {

    private final Vehicle vehicle = new Vehicle();

    public VehicleConfigBuilder setVehicleNumber(String vehicleNumber) {
        vehicle.setVehicleNumber(vehicleNumber);
        return this;
    }

    public Vehicle build() {
        return vehicle;
    }
}
