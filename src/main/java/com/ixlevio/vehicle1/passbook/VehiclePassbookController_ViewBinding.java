/*
 * Looks up the controller's six views by id in the given root and assigns them to its fields, then
 * nulls them all on unbind. ButterKnife.bind in the controller's bindViews pairs with this class
 * and returns the Unbinder that the controller keeps.
 */
package com.ixlevio.vehicle1.passbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class VehiclePassbookController_ViewBinding implements Unbinder {
  private VehiclePassbookController target;

  public VehiclePassbookController_ViewBinding(VehiclePassbookController target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, so the root passed to the controller must
    // contain every one of these ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vehicle_passbook_recycler, 
        "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.main_progress, 
        "field 'progressBar'", ProgressBar.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, 
        "field 'errorLayout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, 
        "field 'relativeLayout'", RelativeLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_cardview, 
        "field 'bottomSheet'", CardView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.top_card, 
        "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    VehiclePassbookController target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.errorLayout = null;
    target.relativeLayout = null;
    target.bottomSheet = null;
    target.cardView = null;
  }
}
