/*
 * Finds the trip list, pie chart, search view and four sort layouts in a source view by resource
 * id, and assigns them to a TripFragmentViewHolder. unbind reverses this by nulling each of the
 * seven fields. The constructor keeps the holder in target for unbind. Once cleared, target stays
 * null, so calling unbind twice throws IllegalStateException.
 */
package com.ixlevio.landing.tripfragment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.github.mikephil.charting.charts.PieChart;

public class TripFragmentViewHolder_ViewBinding implements Unbinder {
  private TripFragmentViewHolder target;
  
  public TripFragmentViewHolder_ViewBinding(TripFragmentViewHolder target, View source) {
    this.target = target;
    // Each required lookup throws if its id is absent or the found view has a different type. The
    // layout must therefore provide all seven ids, including the chart as a PieChart.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.trips_recycler, "field 'recyclerView'", RecyclerView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.tripPieChart, "field 'pieChart'", PieChart.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.sortByHaltTime = Utils.findRequiredViewAsType(source, R.id.sort_by_halt_time, "field 'sortByHaltTime'", LinearLayout.class);
    target.sortByRouteName = Utils.findRequiredViewAsType(source, R.id.sort_by_route_name, "field 'sortByRouteName'", LinearLayout.class);
    target.sortByExpense = Utils.findRequiredViewAsType(source, R.id.sort_by_expense, "field 'sortByExpense'", LinearLayout.class);
    target.sortByDistanceTravelled = Utils.findRequiredViewAsType(source, R.id.sort_by_distance_travelled, "field 'sortByDistanceTravelled'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    TripFragmentViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target first is what makes a repeated unbind reach the exception instead of running
    // again.
    this.target = null;
    target.recyclerView = null;
    target.pieChart = null;
    target.searchView = null;
    target.sortByHaltTime = null;
    target.sortByRouteName = null;
    target.sortByExpense = null;
    target.sortByDistanceTravelled = null;
  }
}
