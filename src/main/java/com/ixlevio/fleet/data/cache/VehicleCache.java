package com.ixlevio.fleet.data.cache;

import com.ixlevio.core.manager.ManagerDependency;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's vehicles as last loaded from the server.
 */
public class VehicleCache implements ManagerDependency {

    private static final VehicleCache INSTANCE = new VehicleCache();

    private List<Vehicle> dataList = new ArrayList<>();
    private boolean initialised = false;

    public static VehicleCache getInstance() {
        return INSTANCE;
    }

    public synchronized List<Vehicle> getDataList() {
        return dataList;
    }

    public synchronized void setDataList(List<Vehicle> vehicles) {
        dataList = new ArrayList<>(vehicles);
        initialised = true;
    }

    @Override
    public synchronized boolean isInitialised() {
        return initialised;
    }

    /**
     * A user has vehicle access when the server lists a vehicle for them.
     */
    public synchronized boolean hasVehicleAccess() {
        return !dataList.isEmpty();
    }

    public synchronized int getExpiredVehicleCount() {
        int count = 0;
        for (Vehicle vehicle : dataList) {
            if (vehicle.isExpired()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Null when no cached vehicle has the id.
     */
    public synchronized Vehicle getItemFromId(String uniqueId) {
        for (Vehicle vehicle : dataList) {
            if (vehicle.getUniqueId().equals(uniqueId)) {
                return vehicle;
            }
        }
        return null;
    }

    public Vehicle getItemFromId(Long uniqueId) {
        return getItemFromId(String.valueOf(uniqueId));
    }

    /** The vehicle with the id, or null when it is not loaded. */
    public synchronized Vehicle getItemFromId(long id) {
        for (Vehicle vehicle : dataList) {
            if (vehicle.getId() == id) {
                return vehicle;
            }
        }
        return null;
    }
}
