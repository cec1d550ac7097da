/*
 * Finds the route list, three sort layouts and the search view in a source view by resource id,
 * and assigns them to a RoutesFragmentViewHolder. The constructor keeps the holder so unbind can
 * null every field. Once unbound, target is null, and any further unbind throws
 * IllegalStateException.
 */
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
  
  public RoutesFragmentViewHolder_ViewBinding(RoutesFragmentViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // define all five ids with matching view classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.route_recycler, "field 'recyclerView'", RecyclerView.class);
    target.sortBudget = Utils.findRequiredViewAsType(source, R.id.sort_by_budget, "field 'sortBudget'", LinearLayout.class);
    target.sortNames = Utils.findRequiredViewAsType(source, R.id.sort_by_name, "field 'sortNames'", LinearLayout.class);
    target.sortTripCount = Utils.findRequiredViewAsType(source, R.id.sort_by_trip_count, "field 'sortTripCount'", LinearLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
  }
  
  @Override
  public void unbind() {
    RoutesFragmentViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // target is cleared before the fields, so a repeated unbind hits the null check above.
    this.target = null;
    target.recyclerView = null;
    target.sortBudget = null;
    target.sortNames = null;
    target.sortTripCount = null;
    target.searchView = null;
  }
}
