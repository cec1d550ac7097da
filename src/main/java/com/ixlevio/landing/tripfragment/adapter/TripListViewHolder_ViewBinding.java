package com.ixlevio.landing.tripfragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class TripListViewHolder_ViewBinding implements Unbinder {
  private TripListViewHolder target;
  
  /**
   * Assigns all five TextView fields of the holder. The list stays in step with unbind, which
   * clears exactly these five.
   */
  public TripListViewHolder_ViewBinding(TripListViewHolder paramTripListViewHolder, View paramView) {
    this.target = paramTripListViewHolder;
    paramTripListViewHolder.expenditure = Utils.findRequiredViewAsType(paramView, R.id.expenditure, "field 'expenditure'", TextView.class);
    paramTripListViewHolder.name = Utils.findRequiredViewAsType(paramView, R.id.name, "field 'name'", TextView.class);
    paramTripListViewHolder.startPoint = Utils.findRequiredViewAsType(paramView, R.id.start_point, "field 'startPoint'", TextView.class);
    paramTripListViewHolder.endPoint = Utils.findRequiredViewAsType(paramView, R.id.end_point, "field 'endPoint'", TextView.class);
    paramTripListViewHolder.budget = Utils.findRequiredViewAsType(paramView, R.id.budget, "field 'budget'", TextView.class);
  }
  
  @Override
  public void unbind() {
    TripListViewHolder paramTripListViewHolder = this.target;
    if (paramTripListViewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    paramTripListViewHolder.expenditure = null;
    paramTripListViewHolder.name = null;
    paramTripListViewHolder.startPoint = null;
    paramTripListViewHolder.endPoint = null;
    paramTripListViewHolder.budget = null;
  }
}
