/*
 * Holds the vehicle id and context given at construction and returns them unchanged. It checks
 * neither value; the factories reject nulls.
 */
package com.ixlevio.vehicle1.provider;

import android.content.Context;

public class ProviderModule {
    private Long vehicleId;
    private Context context;

    public ProviderModule(Long vehId, Context context) {
        this.vehicleId = vehId;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Long getVehicleId() {
        return vehicleId;
    }
}
