/*
 * The vehicle type step: it adds one button per IconFactory icon to the vehicle_types layout,
 * labelled with the icon's name and drawn with its icon at the left. A tap stores the chosen
 * type's name, with the fleet_sizes choices, in VehicleSelectionHolder and swaps in the fleet size
 * step, which reads that holder.
 */
package com.ixlevio.onboarding.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.vehicle.selection.VehicleSelectionHolder;
import com.ixlevio.vehicle1.icon.model.IconFactory;
import com.ixlevio.vehicle1.icon.model.IconItem;

/**
 * Fleet info, first step: the kind of vehicles, one of the app's vehicle icons. A pick goes on to the
 * fleet size.
 */
public class VehicleTypeFragment extends Fragment {

    public static VehicleTypeFragment newInstance() {
        return new VehicleTypeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_type, container, false);
        LinearLayout types = view.findViewById(R.id.vehicle_types);
        IconFactory icons = new IconFactory(requireContext());
        // Positions run from 0 to the icon list's size, so buttons appear in the factory's order.
        for (int position = 0; position < icons.getIcons().size(); position++) {
            IconItem icon = icons.getIcon(position);
            Button button = new Button(requireContext());
            button.setText(icon.getNameRes());
            button.setCompoundDrawablesWithIntrinsicBounds(icon.getIconRes(), 0, 0, 0);
            // The stored type is the name's display text, resolved when tapped, not a resource id.
            button.setOnClickListener(v -> select(getString(icon.getNameRes())));
            types.addView(button);
        }
        return view;
    }

    private void select(String vehicleType) {
        // The selection is written before the fleet size fragment is created, since that fragment
        // reads it when making its view.
        VehicleSelectionHolder.selectedVehicle = new VehicleSelectionHolder.VehicleItem(vehicleType,
                getResources().getStringArray(R.array.fleet_sizes));
        // The back stack entry lets back, or the fleet size step's close, return to this list.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.frame_container, FleetSizeFragment.newInstance(), "frag_fleet_size")
                .addToBackStack("frag_fleet_size")
                .commit();
    }
}
