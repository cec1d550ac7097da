/*
 * The constructor binds seven DashboardFragment view fields by id from the source view, and unbind
 * sets them back to null. Utils.findRequiredViewAsType throws if an id is missing or its view has
 * another type, naming the field in the message, so the layout must contain every id listed here.
 */
package com.ixlevio.landing.dashboard.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.github.mikephil.charting.charts.PieChart;

import nl.dionsegijn.konfetti.KonfettiView;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.dashboardCards = Utils.findRequiredViewAsType(source, R.id.dashboard_cards, "field 'dashboardCards'", LinearLayout.class);
    target.driverCard = Utils.findRequiredViewAsType(source, R.id.driver_layout, "field 'driverCard'", CardView.class);
    target.legendLayout = Utils.findRequiredViewAsType(source, R.id.legend_layout, "field 'legendLayout'", LinearLayout.class);
    target.vehicleStatusCard = Utils.findRequiredViewAsType(source, R.id.vehicle_status_card, "field 'vehicleStatusCard'", CardView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChart.class);
    target.fuelWidget = Utils.findRequiredViewAsType(source, R.id.fuel_widget, "field 'fuelWidget'", LinearLayout.class);
    target.konfettiView = Utils.findRequiredViewAsType(source, R.id.konfetti_view, "field 'konfettiView'", KonfettiView.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails the check above and throws
    // instead of running again.
    this.target = null;

    // After this the fragment no longer holds the views, so its code must not touch these fields
    // once unbind has run.
    target.dashboardCards = null;
    target.driverCard = null;
    target.legendLayout = null;
    target.vehicleStatusCard = null;
    target.pieChart = null;
    target.fuelWidget = null;
    target.konfettiView = null;
  }
}
