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

import g.b.a.a.c.h_2;
import g.b.a.a.c.i_2;
import g.b.a.a.c.j_2;
import g.b.a.a.d.c;
import g.b.a.a.d.g_2;
import g.b.a.a.d.k_2;
import g.b.a.a.d.l_2;
import g.b.a.a.d.m_2;
import g.b.a.a.g.b.e_2;
import g.b.a.a.h.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fills MPAndroidChart bar and line charts from entry lists or from report maps keyed by label.
 */
public class ChartRenderer {
    /**
     * Draws a single data set colored from speed_report_array. Each x-axis label comes from
     * chartLabels at the matching index.
     */
    public void renderBarChart(final Context context,
                               final BarChart barChart,
                               final List<c> barEntries,
                               final ArrayList<String> chartLabels,
                               d onChartValueSelectedListener) {
        g.b.a.a.d.b dataset = new g.b.a.a.d.b(barEntries, "");
        dataset.a(context.getResources().getIntArray(R.array.speed_report_array));
        ArrayList<g.b.a.a.d.b> dataSets = new ArrayList<>();
        dataSets.add(dataset);
        g.b.a.a.d.a data = new g.b.a.a.d.a(dataset);

        // Provide labels to x axis
        ListAxisLabelFormatter daysLabels = new ListAxisLabelFormatter(chartLabels);
        i_2 xAxis = barChart.getXAxis();
        xAxis.a(i_2.a.BOTTOM);
        xAxis.b(false);
        xAxis.a(daysLabels);
        xAxis.d(1f);

        // Chart specific format
        j_2 yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.b(false);
        yAxisLeft.a(j_2.b.OUTSIDE_CHART);
        yAxisLeft.g(15f);
        yAxisLeft.n = chartLabels.size();
        yAxisLeft.c(false);

        j_2 yAxisRight = barChart.getAxisRight();
        yAxisRight.a(false);

        data.b(0.5f);
        data.a(true);
        barChart.setData(data);
        barChart.setOnChartValueSelectedListener(onChartValueSelectedListener);

        // Configure interactivity of bar chart
        barChart.setScaleEnabled(false);
        barChart.setHighlightFullBarEnabled(false);

        // Empty description and hidden legend
        g.b.a.a.c.c description = new g.b.a.a.c.c();
        description.a("");
        barChart.setDescription(description);
        barChart.getLegend().a(false);
        barChart.invalidate();
    }

    /**
     * Same as renderBarChart, but every bar gets one color and there are extra axis settings.
     * renderBarChartFromMap draws through this variant.
     */
    public void renderColoredBarChart(final Context context,
                                      final BarChart barChart,
                                      final List<c> barEntries,
                                      final ArrayList<String> chartLabels,
                                      d onChartValueSelectedListener) {
        g.b.a.a.d.b dataset = new g.b.a.a.d.b(barEntries, "");
        dataset.a(new int[]{context.getResources().getColor(R.color.topheader_blue)});
        ArrayList<g.b.a.a.d.b> dataSets = new ArrayList<>();
        dataSets.add(dataset);
        g.b.a.a.d.a data = new g.b.a.a.d.a(dataset);

        // Provide labels to x axis
        ListAxisLabelFormatter daysLabels = new ListAxisLabelFormatter(chartLabels);
        i_2 xAxis = barChart.getXAxis();
        xAxis.a(i_2.a.BOTTOM);
        xAxis.b(false);
        xAxis.a(daysLabels);
        xAxis.d(1f);
        xAxis.a(4f);

        // Chart specific format
        j_2 yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.b(false);
        yAxisLeft.a(j_2.b.OUTSIDE_CHART);
        yAxisLeft.g(15f);
        yAxisLeft.n = chartLabels.size();
        yAxisLeft.c(false);
        yAxisLeft.c(0f);
        yAxisLeft.b(24f);
        yAxisLeft.a(4f);

        j_2 yAxisRight = barChart.getAxisRight();
        yAxisRight.a(false);

        data.b(0.5f);
        data.a(true);
        barChart.setData(data);
        barChart.setOnChartValueSelectedListener(onChartValueSelectedListener);

        // Configure interactivity of bar chart
        barChart.setScaleEnabled(false);
        barChart.setHighlightFullBarEnabled(false);

        // Empty description and hidden legend
        g.b.a.a.c.c description = new g.b.a.a.c.c();
        description.a("");
        barChart.setDescription(description);
        barChart.getLegend().a(false);
        barChart.invalidate();
    }

    /**
     * Each key in orderedKeys becomes one bar, in that order. The bar's height is the summed
     * length of the key's time ranges, passed through AppConfig.toHours. For example, ranges
     * spanning 100 and 50 sum to 150 before conversion.
     */
    public void renderBarChartFromMap(final Context context,
                                      final BarChart barChart,
                                      final Map<String, ? extends ReportData> reportData,
                                      final List<String> orderedKeys,
                                      d onChartValueSelectedListener) {
        List barEntries = new ArrayList<>();
        ArrayList<String> chartLabels = new ArrayList<>();
        // The loop walks a copy of orderedKeys, so the caller's list is only read.
        Iterator<String> orderedKeysIterator = (new ArrayList<String>(orderedKeys)).iterator();
        int i = 0;
        while (orderedKeysIterator.hasNext()) {
            String key = orderedKeysIterator.next();
            // Every key must map to a VehicleReportInput. A missing key or another ReportData type
            // throws here.
            VehicleReportInput driverReport = (VehicleReportInput) reportData.get(key);
            long durationAsTotal = 0;
            for (TimeRange timeRange : driverReport.getItems()) {
                durationAsTotal += timeRange.getEndTime() - timeRange.getStartTime();
            }
            g_2 barEntry = new c(i, (float) AppConfig.toHours(durationAsTotal), i);
            barEntry.a(key);
            barEntries.add(barEntry);
            // Labels are added in the same order as the entries, so a label's index matches its
            // entry's index.
            chartLabels.add(key);
            i++;
        }

        // With no keys, e() is called instead of rendering an empty data set.
        if (chartLabels.size() == 0) {
            barChart.e();
        } else {
            ChartRenderer.this.renderColoredBarChart(context, barChart, barEntries, chartLabels, onChartValueSelectedListener);
        }
    }

    /**
     * Every reading of every key becomes one point, numbered consecutively across all keys. A
     * reportType of "fuel_report" plots fuel values, and any other type plots reading values.
     */
    public void renderLineChartFromMap(final Context context,
                                       final String reportType,
                                       final LineChart lineChart,
                                       final Map<String, ? extends ReportData> reportData,
                                       final List<String> orderedKeys,
                                       d onChartValueSelectedListener) {
        List<k_2> lineEntries = new ArrayList<>();
        ArrayList<String> chartLabels = new ArrayList<>();
        Iterator<String> orderedKeysIterator = (new ArrayList<String>(orderedKeys)).iterator();
        int i = 0;
        while (orderedKeysIterator.hasNext()) {
            String key = orderedKeysIterator.next();
            // Every key must map to an AssetReport. A missing key or another ReportData type
            // throws here.
            AssetReport assetRreport = (AssetReport) reportData.get(key);
            for (AssetReading assetReading : assetRreport.getItems()) {
                float yValue = 0f;
                if(reportType.equals("fuel_report")) {
                    yValue = assetReading.getFuelValue();
                } else {
                    yValue = assetReading.getReadingValue();
                }
                // i counts readings, not keys, so two keys with three readings each produce points
                // numbered 0 to 5.
                lineEntries.add(new k_2(i, yValue));
                i += 1;
                String x = String.valueOf(i);
                String y = String.valueOf(yValue);
            }
            // A label is added for every key, even one with no readings. A map whose reports are
            // all empty therefore still renders, with no points.
            chartLabels.add(key);
        }

        if (chartLabels.size() == 0) {
            lineChart.e();
        } else {
            setupLineChart(context, lineChart, lineEntries, chartLabels, onChartValueSelectedListener);
        }
    }

    private void setupLineChart(Context context, LineChart lineChart, List<k_2> lineEntries, ArrayList<String> chartLabels, d onChartValueSelectedListener) {

        h_2 mv = new ChartMarkerView(context, R.layout.custom_marker_view);
        // Set the marker to the chart
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);

        m_2 dataset = new m_2(lineEntries, "");
        dataset.b(10f, 5f, 0f);
        dataset.a(10f, 5f, 0f);
        dataset.f(Color.BLACK);
        dataset.h(Color.BLACK);
        dataset.e(0.1f);
        dataset.f(1f);
        dataset.d(false);
        dataset.a(false);
        dataset.c(true);
        dataset.c(1f);
        // The line is dashed with 10 px drawn and 5 px skipped, starting at phase 0.
        dataset.a(new DashPathEffect(new float[]{10f, 5f}, 0));
        dataset.d(1f);
        dataset.g(context.getResources().getColor(R.color.alerttext_orange));
        ArrayList<e_2> dataSets = new ArrayList<>();
        dataSets.add(dataset);
        l_2 data = new l_2(dataSets);

        // Provide labels to x axis
        ListAxisLabelFormatter daysLabels = new ListAxisLabelFormatter(chartLabels);
        i_2 xAxis = lineChart.getXAxis();
        xAxis.a(daysLabels);
        xAxis.a(i_2.a.BOTTOM);
        xAxis.b(false);
        xAxis.d(1f);
        xAxis.a(4f);

        // Chart specific format
        j_2 yAxisLeft = lineChart.getAxisLeft();
        yAxisLeft.b(false);
        yAxisLeft.a(j_2.b.OUTSIDE_CHART);
        yAxisLeft.g(15f);
        yAxisLeft.n = chartLabels.size();
        yAxisLeft.c(false);
        yAxisLeft.a(4f);

        j_2 yAxisRight = lineChart.getAxisRight();
        yAxisRight.a(false);

        lineChart.a(2500);

        lineChart.setData(data);
        lineChart.setOnChartValueSelectedListener(onChartValueSelectedListener);

        // Configure interactivity of line chart
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(true);
        lineChart.setTouchEnabled(true);
        lineChart.invalidate();
    }
}
