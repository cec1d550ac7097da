/*
 * A process-wide singleton holding the vehicle list last given to setDataList, with queries over
 * it: access check, expired count and lookup by id. Reads and writes synchronize on the instance,
 * and setDataList swaps in a copy and marks the cache initialised. getAndFetch returns the cached
 * vehicle at once, then asynchronously replaces or appends the server's copy and announces the
 * outcome on the EventBus as a DataManagerEvent.
 */
package com.ixlevio.fleet.data.cache;

import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.manager.ManagerDependency;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

    /**
     * Hands out the stored list itself: a later getAndFetch answer may set or add entries in it,
     * while setDataList swaps in a new list that earlier callers do not see.
     */
    public synchronized List<Vehicle> getDataList() {
        return dataList;
    }

    public synchronized void setDataList(List<Vehicle> vehicles) {
        // Copies the argument so later changes to the caller's list do not reach the cache;
        // initialised stays true from here on.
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
        // The list starts empty, so this is also false before the first setDataList.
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
            // Returns the first match; ids are compared as strings.
            if (vehicle.getUniqueId().equals(uniqueId)) {
                return vehicle;
            }
        }
        return null;
    }

    /**
     * The Long becomes its decimal text, so 42L finds the vehicle with id "42"; a null argument
     * becomes the text "null".
     */
    public Vehicle getItemFromId(Long uniqueId) {
        return getItemFromId(String.valueOf(uniqueId));
    }

    public boolean contains(Long uniqueId) {
        return getItemFromId(uniqueId) != null;
    }

    /**
     * The cached vehicle (null when none has the id), and a fresh copy from the server: it replaces the
     * cached one and comes as "data_single_vehicle_updated_success", or "..._failure" when it can't be had.
     */
    public Vehicle getAndFetch(String uniqueId) {
        // Long.valueOf throws NumberFormatException before any request is made when the id is not
        // a decimal number.
        ComponentFactory.getInstance().getAppComponent().getApiService().getVehicle(Long.valueOf(uniqueId))
                .enqueue(new Callback<Vehicle>() {
                    @Override
                    public void onResponse(Call<Vehicle> call, Response<Vehicle> response) {
                        Vehicle vehicle = response.body();
                        if (!response.isSuccessful() || vehicle == null) {
                            // An error status or an empty body is reported the same way as a
                            // network failure, with a null throwable.
                            onFailure(call, null);
                            return;
                        }
                        synchronized (VehicleCache.this) {
                            // Locks the cache because the callback runs apart from the caller;
                            // indexOf finds the old entry by Vehicle equality, and a vehicle not
                            // cached yet is appended.
                            int index = dataList.indexOf(getItemFromId(uniqueId));
                            if (index < 0) {
                                dataList.add(vehicle);
                            } else {
                                dataList.set(index, vehicle);
                            }
                        }
                        // Posted after the lock is released, so subscribers that read the cache
                        // see the new vehicle.
                        EventBus.getDefault().post(new DataManagerEvent("data_single_vehicle_updated_success", vehicle));
                    }

                    @Override
                    public void onFailure(Call<Vehicle> call, Throwable t) {
                        EventBus.getDefault().post(new DataManagerEvent("data_single_vehicle_updated_failure"));
                    }
                });
        // Runs before the request can answer, so this is the copy cached before the fetch, or
        // null.
        return getItemFromId(uniqueId);
    }
}
