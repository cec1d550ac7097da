package com.ixlevio.landing.vehiclefragment.fragment;

import androidx.fragment.app.Fragment;

/**
 * The landing screen's Vehicles tab. Its list of vehicles comes with the vehicles tab's own work;
 * until then it shows nothing.
 */
public class VehicleListFragment extends Fragment {

    public static VehicleListFragment newInstance() {
        return new VehicleListFragment();
    }
}
