/*
 * Builds a LineChart in code and returns it as the view at once, then asks the API for the
 * vehicle's asset input report over the last 7 days and draws it when the response arrives. The
 * arguments, as AssetReportLauncher sets them, give the vehicle id and report type; "fuel_report"
 * picks the fuel input type and any other value the temperature one.
 */
package com.ixlevio.reports.asset.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.ixlevio.card.chart.ChartRenderer;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.reports.asset.model.AssetInputResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A vehicle's fuel or temperature readings of the last 7 days as a line chart, one stretch per day.
 */
public class AssetReportFragment extends Fragment {

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms; the L makes the last multiplication long.
     */
    private static final long WEEK = 7 * 24 * 60 * 60 * 1000L;
    /** The server's input types of the fuel sensor and of the temperature sensor. */
    private static final int FUEL_INPUT = 1;
    private static final int TEMPERATURE_INPUT = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LineChart chart = new LineChart(requireContext());
        String reportType = requireArguments().getString("report_type");
        // Start and end come from one clock reading, so the range is exactly WEEK wide.
        long end = System.currentTimeMillis();
        ComponentFactory.getInstance().getAppComponent().getApiService()
                .getAssetInputReport(requireArguments().getLong("vehicle_id"),
                        "fuel_report".equals(reportType) ? FUEL_INPUT : TEMPERATURE_INPUT, end - WEEK, end)
                .enqueue(new ApiCallback<AssetInputResponse>() {
                    @Override
                    public void handleSuccess(Call<AssetInputResponse> call, Response<AssetInputResponse> response) {
                        // The response may arrive after the fragment is detached; without this
                        // check requireContext would throw.
                        if (isAdded()) {
                            // The report keys, in the map's iteration order, become the chart's
                            // day list, and the report type string is handed to the renderer with
                            // them.
                            new ChartRenderer().renderLineChartFromMap(requireContext(), reportType, chart, response.body().getReports(),
                                    new ArrayList<>(response.body().getReports().keySet()), null);
                        }
                    }

                    @Override
                    public void handleFailure(Call<AssetInputResponse> call, Throwable t) {
                        // Same detach check as on success before touching the context.
                        if (isAdded()) {
                            Toast.makeText(requireContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
        return chart;
    }
}
