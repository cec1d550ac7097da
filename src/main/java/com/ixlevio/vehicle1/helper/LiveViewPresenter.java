package com.ixlevio.vehicle1.helper;

import androidx.lifecycle.ViewModelProviders;

import com.ixlevio.vehicle1.dashboard.VehicleViewModel;
import com.ixlevio.vehicle1.liveview.LiveViewFragment;

/**
 * Tells the Live View which vehicle it shows: the detail screen's vehicle, once the tab's view exists and
 * each time the user picks another vehicle.
 */
public class LiveViewPresenter {

    private long vehicleId;

    public LiveViewPresenter(LiveViewFragment view) {
        view.getViewLifecycleOwnerLiveData().observe(view, owner -> {
            if (owner != null) {
                // A new view has new controllers, so its first vehicle is never the same one.
                vehicleId = -1;
                ViewModelProviders.of(view.requireActivity()).get(VehicleViewModel.class).getVehicleIdLiveData()
                        .observe(owner, id -> {
                            view.onVehicleChanged(id, id == vehicleId);
                            vehicleId = id;
                        });
            }
        });
    }
}
