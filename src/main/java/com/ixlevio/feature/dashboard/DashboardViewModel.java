package com.ixlevio.feature.dashboard;

import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import com.freedomcorp.R;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.landing.dashboard.model.VehicleStatsModel;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's vehicle status: how many of the cached vehicles are running, halted,
 * intermittent or off, for the pie chart and its legend.
 */
public class DashboardViewModel extends ViewModel {

    /** Each status: its name, its colour and its type, the movement status it counts. */
    private static final int[][] STATUSES = {
            {R.string.running_status, R.color.success_bullet, 3},
            {R.string.halt_status, R.color.stopped_bg, 1},
            {R.string.intermediate_status, R.color.alerttext_orange, 2},
            {R.string.off_status, R.color.overspeeding_bg, 0}};

    private List<Vehicle> vehicles = VehicleCache.getInstance().getDataList();

    public void refreshVehicles() {
        vehicles = VehicleCache.getInstance().getDataList();
    }

    public int getVehicleCount() {
        return vehicles.size();
    }

    public CharSequence getCenterText(Resources resources) {
        return resources.getString(R.string.vehicle_count_text, getVehicleCount());
    }

    /**
     * One row per status, in the order of STATUSES. A vehicle whose movement status is none of
     * running, halted or intermittent counts as off.
     */
    public List<VehicleStatsModel> getVehicleStats(Resources resources) {
        List<VehicleStatsModel> stats = new ArrayList<>();
        for (int[] status : STATUSES) {
            int count = 0;
            for (Vehicle vehicle : vehicles) {
                if (typeOf(vehicle) == status[2]) {
                    count++;
                }
            }
            String name = resources.getString(status[0]);
            stats.add(new VehicleStatsModel(resources.getString(R.string.vehicle_status_count, name, count), count,
                    resources.getColor(status[1]), (byte) status[2], name));
        }
        return stats;
    }

    public PieData getPieData(Resources resources) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (VehicleStatsModel stat : getVehicleStats(resources)) {
            entries.add(new PieEntry(stat.getCount(), stat.getName()));
            colors.add(stat.getColor());
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        return new PieData(dataSet);
    }

    private static int typeOf(Vehicle vehicle) {
        int status = vehicle.getMovementStatus();
        return status == 1 || status == 2 || status == 3 ? status : 0;
    }
}
