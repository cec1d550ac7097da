package com.ixlevio.landing.routefragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class RouteListViewHolder_ViewBinding implements Unbinder {
  private RouteListViewHolder target;
  
  /**
   * Assigns all five TextView fields of the holder; unbind clears the same five, so a field added
   * here must also be cleared there.
   */
  public RouteListViewHolder_ViewBinding(RouteListViewHolder paramRouteListViewHolder, View paramView) {
    this.target = paramRouteListViewHolder;
    paramRouteListViewHolder.expenditure = Utils.findRequiredViewAsType(paramView, R.id.expenditure, "field 'expenditure'", TextView.class);
    paramRouteListViewHolder.name = Utils.findRequiredViewAsType(paramView, R.id.name, "field 'name'", TextView.class);
    paramRouteListViewHolder.startPoint = Utils.findRequiredViewAsType(paramView, R.id.start_point, "field 'startPoint'", TextView.class);
    paramRouteListViewHolder.endPoint = Utils.findRequiredViewAsType(paramView, R.id.end_point, "field 'endPoint'", TextView.class);
    paramRouteListViewHolder.budget = Utils.findRequiredViewAsType(paramView, R.id.budget, "field 'budget'", TextView.class);
  }
  
  @Override
  public void unbind() {
    RouteListViewHolder paramRouteListViewHolder = this.target;
    if (paramRouteListViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    paramRouteListViewHolder.expenditure = null;
    paramRouteListViewHolder.name = null;
    paramRouteListViewHolder.startPoint = null;
    paramRouteListViewHolder.endPoint = null;
    paramRouteListViewHolder.budget = null;
  }
}
