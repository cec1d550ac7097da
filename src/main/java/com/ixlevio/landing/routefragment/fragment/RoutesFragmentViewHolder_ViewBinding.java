package com.ixlevio.landing.routefragment.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class RoutesFragmentViewHolder_ViewBinding implements Unbinder {
  private RoutesFragmentViewHolder target;
  
  /**
   * Assigns the recycler, the three sort layouts and the search view. Every field set here has a
   * matching null assignment in unbind.
   */
  public RoutesFragmentViewHolder_ViewBinding(RoutesFragmentViewHolder paramRoutesFragmentViewHolder, View paramView) {
    this.target = paramRoutesFragmentViewHolder;
    paramRoutesFragmentViewHolder.recyclerView = Utils.findRequiredViewAsType(paramView, R.id.route_recycler, "field 'recyclerView'", RecyclerView.class);
    paramRoutesFragmentViewHolder.sortBudget = Utils.findRequiredViewAsType(paramView, R.id.sort_by_budget, "field 'sortBudget'", LinearLayout.class);
    paramRoutesFragmentViewHolder.sortNames = Utils.findRequiredViewAsType(paramView, R.id.sort_by_name, "field 'sortNames'", LinearLayout.class);
    paramRoutesFragmentViewHolder.sortTripCount = Utils.findRequiredViewAsType(paramView, R.id.sort_by_trip_count, "field 'sortTripCount'", LinearLayout.class);
    paramRoutesFragmentViewHolder.searchView = Utils.findRequiredViewAsType(paramView, R.id.search_view, "field 'searchView'", SearchView.class);
  }
  
  @Override
  public void unbind() {
    RoutesFragmentViewHolder paramRoutesFragmentViewHolder = this.target;
    if (paramRoutesFragmentViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    paramRoutesFragmentViewHolder.recyclerView = null;
    paramRoutesFragmentViewHolder.sortBudget = null;
    paramRoutesFragmentViewHolder.sortNames = null;
    paramRoutesFragmentViewHolder.sortTripCount = null;
    paramRoutesFragmentViewHolder.searchView = null;
  }
}
