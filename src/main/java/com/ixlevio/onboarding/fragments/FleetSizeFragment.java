/*
 * The fleet size step: it binds the layout to a VehicleViewModel, shows the vehicle type chosen in
 * the type step, and reacts to the view model's events. FLEET_INFO_UPLOADED opens the main screen
 * through the host activity's navigator, CLOSE pops the back stack, and any other event shows the
 * fleet_info_not_saved toast.
 */
package com.ixlevio.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.freedomcorp.R;
import com.ixlevio.databinding.VehicleDetailsBinding;
import com.ixlevio.onboarding.activities.FleetInfoInputActivity;
import com.ixlevio.vehicle.selection.VehicleSelectionHolder;
import com.ixlevio.vehicle.viewmodel.VehicleViewModel;

/**
 * Fleet info, last step: how many vehicles of the picked kind. Once the server has it the app goes on
 * from its entry; the close button goes back to the vehicle type.
 */
public class FleetSizeFragment extends Fragment {

    private VehicleViewModel viewModel;

    public static FleetSizeFragment newInstance() {
        return new FleetSizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VehicleDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_fleet_size,
                container, false);
        // The provider is scoped to this fragment, so the view model lasts as long as the fragment
        // and is not shared with the activity. VehicleSelectionHolder.selectedVehicle must already
        // be set by the type step; it is read without a null check.
        viewModel = new ViewModelProvider(this).get(VehicleViewModel.class);
        binding.setViewModel(viewModel);
        ((TextView) binding.getRoot().findViewById(R.id.tv_vehicle_name))
                .setText(VehicleSelectionHolder.selectedVehicle.type);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with the view lifecycle owner stops delivery once this view is destroyed,
        // while the view model outlives it.
        viewModel.events.observe(getViewLifecycleOwner(), event -> {
            // The host must be FleetInfoInputActivity, or the cast throws when the upload event
            // arrives.
            if (VehicleViewModel.FLEET_INFO_UPLOADED.equals(event)) {
                ((FleetInfoInputActivity) requireActivity()).getActivityNavigator().openMainScreen(requireActivity());
            } else if (VehicleViewModel.CLOSE.equals(event)) {
                getParentFragmentManager().popBackStack();
            } else {
                // Any event besides the two above is treated as a failed save.
                Toast.makeText(requireContext(), R.string.fleet_info_not_saved, Toast.LENGTH_LONG).show();
            }
        });
    }
}
