/*
 * Finds a route detail row's views in the source view and stores them on the holder, then clears
 * them again on unbind. The parent binding handles the base holder's views in both directions:
 * super runs before the lookups and after the clearing.
 */
package com.ixlevio.route.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder_ViewBinding;

public class RouteDetailViewHolder_ViewBinding extends SwipeRefreshBaseViewHolder_ViewBinding{
  private com.ixlevio.route.viewholder.RouteDetailViewHolder target;

  public RouteDetailViewHolder_ViewBinding(RouteDetailViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalAmount'", TextView.class);
    // Required lookups throw instead of returning null, so the null filter drops nothing.
    // textViews always holds four views in this order: index 0 is the name and index 3 the trip
    // count.
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.name, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.start_point, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.end_point, "field 'textViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.trip_count, "field 'textViews'", TextView.class));

    target.editTextList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fuel, "field 'editTextList'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.maintenance, "field 'editTextList'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.food, "field 'editTextList'", EditText.class));

    // buttonList lines up with editTextList by index, in the order fuel, maintenance, food.
    target.buttonList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fuel_button, "field 'buttonList'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.maintenance_button, "field 'buttonList'", Button.class),
        Utils.findRequiredViewAsType(source, R.id.food_button, "field 'buttonList'", Button.class));
  }

  @Override
  public void unbind() {
    RouteDetailViewHolder target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAmount = null;
    target.textViews = null;
    target.editTextList = null;
    target.buttonList = null;

    super.unbind();
  }
}
