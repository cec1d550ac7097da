package com.ixlevio.vehiclereports.fragment;

import androidx.fragment.app.Fragment;

import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.reports.model.ReportCardData;
import com.ixlevio.vehicle1.event.VehicleNavigationEvent;
import com.ixlevio.vehicle1.tabs.VehicleItemsFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;

/**
 * The vehicle detail's Reports tab: the vehicle's reports; a tap opens one (the detail screen routes it
 * by its card type).
 */
public class ReportsFragment extends VehicleItemsFragment<ReportCardData> {

    private String openedTitle;

    public static Fragment newInstance(Long vehicleId) {
        return new ReportsFragment();
    }

    /** The title of the report last opened here, or null. */
    public String reportTitle() {
        return openedTitle;
    }

    @Override
    protected Call<List<ReportCardData>> request(IxlevioApiService apiService, Long vehicleId) {
        return apiService.getVehicleMiCards(vehicleId);
    }

    @Override
    protected String row(ReportCardData report) {
        return report.getTitle();
    }

    @Override
    protected void onItemClick(ReportCardData report) {
        openedTitle = report.getTitle();
        EventBus.getDefault().post(new VehicleNavigationEvent("open_vehicle_report_activity", report));
    }
}
