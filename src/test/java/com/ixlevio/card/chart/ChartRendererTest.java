/*
 * Checks that ChartRenderer turns maps of per-key reports into chart data: one entry per key in
 * the given key list, x-axis labels taken from that list, and a marker view that formats the
 * touched value. Each test builds its report objects from JSON with Gson, renders into a freshly
 * made chart, and reads the entries, axis formatter and marker back from the chart.
 */
package com.ixlevio.card.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.TextView;

import com.freedomcorp.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.common.widget.ChartMarkerView;
import com.ixlevio.reports.asset.model.AssetReport;
import com.ixlevio.reports.input.VehicleReportInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChartRendererTest {

    private final Context context = LocoApplication.getInstance();

    @Test
    public void barChartFromAMapHasOneBarOfHoursPerKeyLabelledWithTheKey() {
        Map<String, VehicleReportInput> report = new HashMap<>();
        // On 0-2 h and 5-6.5 h.
        report.put("MH12AB1234", new Gson().fromJson("{items: [{start_time: 0, end_time: 7200000},"
                + " {start_time: 18000000, end_time: 23400000}]}", VehicleReportInput.class));
        // A key whose report has no items still gets a bar, and its height is zero.
        report.put("DL01CD5678", new Gson().fromJson("{items: []}", VehicleReportInput.class));
        BarChart chart = new BarChart(context);
        new ChartRenderer().renderBarChartFromMap(context, chart, report, Arrays.asList("MH12AB1234", "DL01CD5678"), null);

        BarDataSet bars = chart.getData().getDataSetByIndex(0);
        // The two intervals last 7,200,000 ms and 5,400,000 ms. Together that is 12,600,000 ms,
        // and dividing by 3,600,000 gives the 3.5 hours on the first key's bar.
        assertEquals(3.5f, bars.getEntries().get(0).getY(), 0.001f);
        assertEquals(0f, bars.getEntries().get(1).getY(), 0.001f);
        // The formatter turns an x index into the key at that position in the key list. Index 2 is
        // past the end of a two-key list and gives an empty label instead of failing.
        assertEquals("DL01CD5678", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
        assertEquals("", chart.getXAxis().getValueFormatter().getFormattedValue(2f, chart.getXAxis()));

        // Rendering again with an empty key list into the same chart leaves it with no data at
        // all, not with the earlier bars.
        new ChartRenderer().renderBarChartFromMap(context, chart, report, Collections.emptyList(), null);
        assertNull(chart.getData());
    }

    @Test
    public void fuelReportPlotsFuelValuesAndTheMarkerShowsTheSelectedOne() {
        Map<String, AssetReport> report = new HashMap<>();
        report.put("MH12AB1234", new Gson().fromJson("{items: [{fuel_value: 40.5, reading_value: 7},"
                + " {fuel_value: 1234.6, reading_value: 8}]}", AssetReport.class));
        LineChart chart = new LineChart(context);
        new ChartRenderer().renderLineChartFromMap(context, "fuel_report", chart, report,
                Collections.singletonList("MH12AB1234"), null);

        List<Entry> points = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getEntries();
        assertEquals(40.5f, points.get(0).getY(), 0.001f);
        // A point's x is the item's position in the list (1 for the second item), not its
        // reading_value of 8.
        assertEquals(1f, points.get(1).getX(), 0.001f);
        assertEquals("MH12AB1234", chart.getXAxis().getValueFormatter().getFormattedValue(1f, chart.getXAxis()));
        ChartMarkerView marker = (ChartMarkerView) chart.getMarker();
        marker.refreshContent(points.get(1), null);
        // The marker shows 1234.6 rounded to a whole number, with thousands grouped.
        assertEquals("1,235", ((TextView) marker.findViewById(R.id.tvContent)).getText().toString());
    }
}
