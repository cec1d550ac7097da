package com.ixlevio.landing.vehiclefragment.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.reports.adapter.ReportItem;
import com.ixlevio.vehicle1.duty.model.Company;

import java.util.List;

/**
 * A vehicle of the user's fleet, as the server lists it. Its movement status is 1 halted,
 * 2 intermittent, 3 running, 5 no network or 6 no data.
 */
public class Vehicle implements ReportItem {

    @SerializedName("id")
    private long id;

    @SerializedName("vehicle_number")
    private String vehicleNumber;

    @SerializedName("status")
    private int movementStatus;

    @SerializedName("is_expired")
    private boolean expired;

    @SerializedName("movement_since")
    private String movementSince;

    /** How many times it moved today. */
    @SerializedName("movements")
    private int movements;

    @SerializedName("gps_installed")
    private boolean gpsInstalled;

    @SerializedName("uses_immobilization")
    private boolean usesImmobilization;

    @SerializedName("location")
    private Location location;

    @SerializedName("sensors")
    private List<VehicleSensor> vehicleSensorList;

    /** The company it is on duty for; none is a company without an id. */
    @SerializedName("active_duty")
    private Company activeDuty;

    public long getId() {
        return id;
    }

    public String getUniqueId() {
        return String.valueOf(id);
    }

    @Override
    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public int getMovementStatus() {
        return movementStatus;
    }

    /**
     * True once the vehicle's tracking subscription has run out.
     */
    public boolean isExpired() {
        return expired;
    }

    void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getMovementSince() {
        return movementSince;
    }

    public int getMovements() {
        return movements;
    }

    public boolean isGpsInstalled() {
        return gpsInstalled;
    }

    public boolean isUsesImmobilization() {
        return usesImmobilization;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /** The speed of its last location, or null without one. */
    public Double getSpeed() {
        return location == null ? null : location.getSpeed();
    }

    public List<VehicleSensor> getVehicleSensorList() {
        return vehicleSensorList;
    }

    public void setVehicleSensorList(List<VehicleSensor> vehicleSensorList) {
        this.vehicleSensorList = vehicleSensorList;
    }

    public Company getActiveDuty() {
        return activeDuty == null ? new Company() : activeDuty;
    }

    public void setActiveDuty(Company activeDuty) {
        this.activeDuty = activeDuty;
    }
}
