/*
 * A plain mutable holder of three strings, the vehicle number, address and last update text, set
 * field by field and read back for a marker's info window; nothing here checks or formats them,
 * and unset fields stay null.
 */
package com.ixlevio.mapmarker;

/**
 * What a vehicle marker's info window shows.
 */
public class VehicleMarkerInfo {

    private String vehicleNumber;
    private String address;
    private String lastUpdated;

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
