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
  
  /**
   * Assigns the recycler, the pie chart from tripPieChart, the search view and the four sort
   * layouts. Each of these seven fields has a matching null assignment in unbind. A field added
   * here without clearing it there keeps its view referenced after unbind.
   */
  public TripFragmentViewHolder_ViewBinding(TripFragmentViewHolder paramTripFragmentViewHolder, View paramView) {
    this.target = paramTripFragmentViewHolder;
    paramTripFragmentViewHolder.recyclerView = Utils.findRequiredViewAsType(paramView, R.id.trips_recycler, "field 'recyclerView'", RecyclerView.class);
    paramTripFragmentViewHolder.pieChart = Utils.findRequiredViewAsType(paramView, R.id.tripPieChart, "field 'pieChart'", PieChart.class);
    paramTripFragmentViewHolder.searchView = Utils.findRequiredViewAsType(paramView, R.id.search_view, "field 'searchView'", SearchView.class);
    paramTripFragmentViewHolder.sortByHaltTime = Utils.findRequiredViewAsType(paramView, R.id.sort_by_halt_time, "field 'sortByHaltTime'", LinearLayout.class);
    paramTripFragmentViewHolder.sortByRouteName = Utils.findRequiredViewAsType(paramView, R.id.sort_by_route_name, "field 'sortByRouteName'", LinearLayout.class);
    paramTripFragmentViewHolder.sortByExpense = Utils.findRequiredViewAsType(paramView, R.id.sort_by_expense, "field 'sortByExpense'", LinearLayout.class);
    paramTripFragmentViewHolder.sortByDistanceTravelled = Utils.findRequiredViewAsType(paramView, R.id.sort_by_distance_travelled, "field 'sortByDistanceTravelled'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    TripFragmentViewHolder paramTripFragmentViewHolder = this.target;
    if (paramTripFragmentViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    paramTripFragmentViewHolder.recyclerView = null;
    paramTripFragmentViewHolder.pieChart = null;
    paramTripFragmentViewHolder.searchView = null;
    paramTripFragmentViewHolder.sortByHaltTime = null;
    paramTripFragmentViewHolder.sortByRouteName = null;
    paramTripFragmentViewHolder.sortByExpense = null;
    paramTripFragmentViewHolder.sortByDistanceTravelled = null;
  }
}
