/*
 * Looks up five TextViews by resource id in a source view and assigns them to a
 * RouteListViewHolder's fields. unbind later nulls those fields. The constructor keeps the holder
 * in target so unbind can reach it. After one unbind, target is null and a second call throws.
 */
package com.ixlevio.landing.routefragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class RouteListViewHolder_ViewBinding implements Unbinder {
  private RouteListViewHolder target;
  
  public RouteListViewHolder_ViewBinding(RouteListViewHolder target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so the layout must contain all five ids.
    target.expenditure = Utils.findRequiredViewAsType(source, R.id.expenditure, "field 'expenditure'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.startPoint = Utils.findRequiredViewAsType(source, R.id.start_point, "field 'startPoint'", TextView.class);
    target.endPoint = Utils.findRequiredViewAsType(source, R.id.end_point, "field 'endPoint'", TextView.class);
    target.budget = Utils.findRequiredViewAsType(source, R.id.budget, "field 'budget'", TextView.class);
  }
  
  @Override
  public void unbind() {
    RouteListViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing target first is what makes any later unbind fail fast instead of silently
    // repeating.
    this.target = null;
    target.expenditure = null;
    target.name = null;
    target.startPoint = null;
    target.endPoint = null;
    target.budget = null;
  }
}
