/*
 * Lists the cached vehicles as report rows: each row is vehicle_reports formatted with the vehicle
 * number, and a tap opens that vehicle's reports through PassbookRouter. The report id is kept in
 * the fragment's arguments and read back as a string.
 */
package com.ixlevio.reporting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.freedomcorp.R;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.reporting.router.PassbookRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * The landing screen's Report tab: one row per vehicle, each opening that vehicle's reports.
 */
public class ReportFragment extends Fragment {

    private static final String REPORT_ID = "report_id";

    /**
     * reportId is the report the tab was opened for; 0 is none.
     */
    public static ReportFragment newInstance(long reportId) {
        ReportFragment fragment = new ReportFragment();
        // Arguments survive the fragment being recreated, unlike a field, so getReportId still
        // works after a restore.
        Bundle arguments = new Bundle();
        arguments.putLong(REPORT_ID, reportId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getReportId() {
        // getLong gives 0 for a missing key, so this returns "0" then; requireArguments throws if
        // no arguments were set at all.
        return String.valueOf(requireArguments().getLong(REPORT_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // Rows are built once from the list as it is now; later cache changes don't refresh them.
        List<Vehicle> vehicles = VehicleCache.getInstance().getDataList();
        List<String> rows = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            rows.add(getString(R.string.vehicle_reports, vehicle.getVehicleNumber()));
        }
        ListView list = view.findViewById(R.id.report_list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        // The row position indexes the same list the rows came from; the unique id must parse as a
        // long or the tap throws NumberFormatException, and card type 0 takes the router's default
        // route, the detail screen's Reports tab.
        list.setOnItemClickListener((parent, row, position, id) -> new PassbookRouter()
                .openVehicleReport(requireActivity(), Long.parseLong(vehicles.get(position).getUniqueId()), 0));
        return view;
    }
}
