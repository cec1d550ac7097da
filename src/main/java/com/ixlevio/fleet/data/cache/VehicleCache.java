package com.ixlevio.fleet.data.cache;

import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's vehicles as last loaded from the server.
 */
public class VehicleCache {

    private static final VehicleCache INSTANCE = new VehicleCache();

    private List<Vehicle> dataList = new ArrayList<>();

    public static VehicleCache getInstance() {
        return INSTANCE;
    }

    public synchronized List<Vehicle> getDataList() {
        return dataList;
    }

    public synchronized void setDataList(List<Vehicle> vehicles) {
        dataList = new ArrayList<>(vehicles);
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
