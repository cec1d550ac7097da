/*
 * Binds the activity's views by id and releases them. The constructor looks up each required view
 * under source and stores it in its field; unbind nulls those fields again. The activity keeps the
 * Unbinder returned by ButterKnife.bind in onCreate and calls unbind in onDestroy, so the view
 * fields are set only between those two calls.
 */
package com.ixlevio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.ixlevio.common.widget.InstantAutoComplete;

public class AllVehicleMapActivity_ViewBinding implements Unbinder {
  private AllVehicleMapActivity target;

  public AllVehicleMapActivity_ViewBinding(AllVehicleMapActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails the lookup; the quoted field name is what the
    // error message reports.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.acvSearchVehicle =
        Utils.findRequiredViewAsType(source, R.id.acv_search_number, "field 'acvSearchVehicle'", InstantAutoComplete.class);
    target.searchArea = Utils.findRequiredViewAsType(source, R.id.cv_search_area, "field 'searchArea'", CardView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.mapToggleButton =
        Utils.findRequiredViewAsType(source, R.id.button_map_view, "field 'mapToggleButton'", ImageView.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    target.refreshButton =
        Utils.findRequiredViewAsType(source, R.id.button_refresh, "field 'refreshButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllVehicleMapActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.acvSearchVehicle = null;
    target.searchArea = null;
    target.ivSearch = null;
    target.mapToggleButton = null;
    target.ivSearchClose = null;
    target.refreshButton = null;
  }
}
