/*
 * Turns report data into bar and line charts of the charting library. The map-based builders walk
 * the ordered keys and build entries whose x is a running index. They also collect a parallel
 * label list. They then pass both to renderColoredBarChart or setupLineChart, or clear the chart
 * when no labels were made. ListAxisLabelFormatter turns each x index back into its label, so
 * entries and labels must stay aligned by position. Each render path ends with invalidate so the
 * chart redraws with the new data and settings.
 */
package com.ixlevio.card.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.freedomcorp.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.ixlevio.common.widget.ChartMarkerView;
import com.ixlevio.reportdata.ReportData;
import com.ixlevio.reports.asset.model.AssetReading;
import com.ixlevio.reports.asset.model.AssetReport;
import com.ixlevio.reports.input.TimeRange;
import com.ixlevio.reports.input.VehicleReportInput;
import com.ixlevio.util.AppConfig;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChartRenderer {
    /**
     * Renders the entries as bars colored from the speed_report_array resource; entry x values
     * must be 0-based indices into chartLabels, because the axis formatter shows
     * chartLabels.get((int) x).
     */
    public void renderBarChart(final Context context,
                               final BarChart barChart,
                               final List<BarEntry> barEntries,
                               final ArrayList<String> chartLabels,
                               OnChartValueSelectedListener onChartValueSelectedListener) {
        BarDataSet dataset = new BarDataSet(barEntries, "");
        // The charting library reuses these colors in turn, so with three colors and five bars the
        // fourth bar takes the first color again.
        dataset.setColors(context.getResources().getIntArray(R.array.speed_report_array));
        BarData data = new BarData(dataset);

        // Provide labels to x axis
        ListAxisLabelFormatter daysLabels = new ListAxisLabelFormatter(chartLabels);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(daysLabels);
        // A step of 1 keeps axis labels on whole indices; without it a label at 0.5 would truncate
        // to index 0 and repeat the first label.
        xAxis.setGranularity(1f);

        // Chart specific format
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Leaves 15 percent of the axis range free above the tallest bar so the value text drawn
        // on top of it has room.
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.mEntryCount = chartLabels.size();
        yAxisLeft.setDrawAxisLine(false);

        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // Each bar takes half of the one-unit step between neighbouring indices, leaving an equal
        // gap between bars.
        data.setBarWidth(0.5f);
        data.setDrawValues(true);
        barChart.setData(data);
        barChart.setOnChartValueSelectedListener(onChartValueSelectedListener);

        // Configure interactivity of bar chart
        barChart.setScaleEnabled(false);
        barChart.setHighlightFullBarEnabled(false);

        // Empty description and hidden legend
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        barChart.getLegend().setEnabled(false);
        // Requests a redraw so the new data and axis settings appear on screen.
        barChart.invalidate();
    }

    /**
     * Same layout as renderBarChart but in one color, with the left axis fixed from 0 to 24 to
     * match the hour totals that renderBarChartFromMap passes in, and both axes' labels offset by
     * 4.
     */
    public void renderColoredBarChart(final Context context,
                                      final BarChart barChart,
                                      final List<BarEntry> barEntries,
                                      final ArrayList<String> chartLabels,
                                      OnChartValueSelectedListener onChartValueSelectedListener) {
        BarDataSet dataset = new BarDataSet(barEntries, "");
        dataset.setColors(new int[]{context.getResources().getColor(R.color.topheader_blue)});
        BarData data = new BarData(dataset);

        // Provide labels to x axis
        ListAxisLabelFormatter daysLabels = new ListAxisLabelFormatter(chartLabels);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(daysLabels);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(4f);

        // Chart specific format
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.mEntryCount = chartLabels.size();
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setAxisMinimum(0f);
        // The range stays 0 to 24 whatever the data holds, so bars are compared on one fixed
        // 24-hour scale rather than scaled to the largest total.
        yAxisLeft.setAxisMaximum(24f);
        yAxisLeft.setYOffset(4f);

        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setEnabled(false);

        data.setBarWidth(0.5f);
        data.setDrawValues(true);
        barChart.setData(data);
        barChart.setOnChartValueSelectedListener(onChartValueSelectedListener);

        // Configure interactivity of bar chart
        barChart.setScaleEnabled(false);
        barChart.setHighlightFullBarEnabled(false);

        // Empty description and hidden legend
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);
        barChart.getLegend().setEnabled(false);
        barChart.invalidate();
    }

    /**
     * Builds one bar per key, in orderedKeys order, whose height is the summed length of that
     * key's time ranges in hours; each key must map to a VehicleReportInput, since the value is
     * cast and its items are read without a null check.
     */
    public void renderBarChartFromMap(final Context context,
                                      final BarChart barChart,
                                      final Map<String, ? extends ReportData> reportData,
                                      final List<String> orderedKeys,
                                      OnChartValueSelectedListener onChartValueSelectedListener) {
        List<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> chartLabels = new ArrayList<>();
        Iterator<String> orderedKeysIterator = (new ArrayList<String>(orderedKeys)).iterator();
        int i = 0;
        while (orderedKeysIterator.hasNext()) {
            String key = orderedKeysIterator.next();
            VehicleReportInput driverReport = (VehicleReportInput) reportData.get(key);
            long durationAsTotal = 0;
            for (TimeRange timeRange : driverReport.getItems()) {
                // Adds each range's end minus start; ranges 1000 to 4000 and 5000 to 6000 sum to
                // 4000, in whatever unit AppConfig.toHours then converts from.
                durationAsTotal += timeRange.getEndTime() - timeRange.getStartTime();
            }
            BarEntry barEntry = new BarEntry(i, (float) AppConfig.toHours(durationAsTotal), i);
            // Replaces the Integer index passed to the constructor as entry data with the key, so
            // a selection listener can read which key a tapped bar stands for.
            barEntry.setData(key);
            barEntries.add(barEntry);
            chartLabels.add(key);
            i++;
        }

        // With no keys, clear() is called instead of rendering an empty data set.
        if (chartLabels.size() == 0) {
            barChart.clear();
        } else {
            renderColoredBarChart(context, barChart, barEntries, chartLabels, onChartValueSelectedListener);
        }
    }

    /**
     * Builds a line with one point per reading across all keys in orderedKeys order; reportType
     * picks the plotted value, and each key must map to an AssetReport whose readings are read
     * without a null check.
     */
    public void renderLineChartFromMap(final Context context,
                                       final String reportType,
                                       final LineChart lineChart,
                                       final Map<String, ? extends ReportData> reportData,
                                       final List<String> orderedKeys,
                                       OnChartValueSelectedListener onChartValueSelectedListener) {
        List<Entry> lineEntries = new ArrayList<>();
        ArrayList<String> chartLabels = new ArrayList<>();
        Iterator<String> orderedKeysIterator = (new ArrayList<String>(orderedKeys)).iterator();
        int i = 0;
        while (orderedKeysIterator.hasNext()) {
            String key = orderedKeysIterator.next();
            AssetReport assetRreport = (AssetReport) reportData.get(key);
            for (AssetReading assetReading : assetRreport.getItems()) {
                float yValue = 0f;
                // Only the exact string fuel_report plots fuel values; any other type plots the
                // reading value, and a null reportType throws here once the first reading is
                // reached.
                if(reportType.equals("fuel_report")) {
                    yValue = assetReading.getFuelValue();
                } else {
                    yValue = assetReading.getReadingValue();
                }
                // i counts readings, not keys, so two keys with three readings each produce points
                // numbered 0 to 5, and each point is labelled with its key.
                lineEntries.add(new Entry(i, yValue));
                chartLabels.add(key);
                i += 1;
            }
        }

        // Keys whose reports have no readings add no labels, so the chart is cleared when every
        // report is empty, even if keys were given.
        if (chartLabels.size() == 0) {
            lineChart.clear();
        } else {
            setupLineChart(context, lineChart, lineEntries, chartLabels, onChartValueSelectedListener);
        }
    }

    /**
     * Styles a single dashed, filled black line with a marker popup and whole-step index labels;
     * lineEntries and chartLabels must share positions, as the map-based builders produce them.
     */
    private void setupLineChart(Context context, LineChart lineChart, List<Entry> lineEntries, ArrayList<String> chartLabels, OnChartValueSelectedListener onChartValueSelectedListener) {

        // Uses the custom_marker_view layout for the popup shown at a highlighted point.
        MarkerView mv = new ChartMarkerView(context, R.layout.custom_marker_view);
        // Set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        LineDataSet dataset = new LineDataSet(lineEntries, "");
        // Dashes are 10 long with 5-long gaps at phase 0; the highlight line and the legend form
        // below use the same pattern.
        dataset.enableDashedLine(10f, 5f, 0f);
        dataset.enableDashedHighlightLine(10f, 5f, 0f);
        dataset.setColor(Color.BLACK);
        dataset.setCircleColor(Color.BLACK);
        dataset.setLineWidth(0.1f);
        dataset.setCircleRadius(1f);
        dataset.setDrawCircleHole(false);
        // Values are not printed beside points; the area under the line is filled with the
        // alerttext_orange color set below.
        dataset.setDrawValues(false);
        dataset.setDrawFilled(true);
        dataset.setFormLineWidth(1f);
        dataset.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0));
        dataset.setFormSize(1f);
        dataset.setFillColor(context.getResources().getColor(R.color.alerttext_orange));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataset);
        LineData data = new LineData(dataSets);

        // Provide labels to x axis
        ListAxisLabelFormatter daysLabels = new ListAxisLabelFormatter(chartLabels);
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(daysLabels);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setYOffset(4f);

        // Chart specific format
        YAxis yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisLeft.setSpaceTop(15f);
        yAxisLeft.mEntryCount = chartLabels.size();
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setYOffset(4f);

        YAxis yAxisRight = lineChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // Animates drawing along the x axis over 2500 milliseconds.
        lineChart.animateX(2500);

        lineChart.setData(data);
        lineChart.setOnChartValueSelectedListener(onChartValueSelectedListener);

        // Configure interactivity of line chart
        lineChart.setScaleEnabled(false);
        // Zoom is off, but touch stays on so tapping a point highlights it, shows the marker and
        // reaches the selection listener.
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.invalidate();
    }
}
