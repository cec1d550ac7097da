package com.ixlevio.vehicle1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixlevio.common.widget.InstantAutoComplete;
import com.ixlevio.common.widget.NonSwipeableViewPager;

/**
 * Holds the activity while its views are bound.
 */
public class VehicleDetailActivity_ViewBinding implements Unbinder {
  private VehicleDetailActivity target;

  /**
   * Looks up each view by id in source and stores it in the matching field of target. A missing or
   * wrongly typed view makes the lookup fail, naming the field in the quoted description, so the
   * layout must hold all eight ids.
   */
  public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    // Kept as a plain View, so no type check is made for this one.
    target.appBarLayout = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
    target.spinnerToolbar = Utils.findRequiredViewAsType(source, R.id.spinner_toolbar, "field 'spinnerToolbar'", ConstraintLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.spinnerArrow = Utils.findRequiredViewAsType(source, R.id.spinner_arrow, "field 'spinnerArrow'", ImageView.class);
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.search_layout_container, "field 'spinnerLayout'", LinearLayout.class);
    target.vehicleSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'vehicleSearch'", InstantAutoComplete.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy first, so the field can be cleared before the views are dropped.
    VehicleDetailActivity target = this.target;
    // A second unbind fails here, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every bound view so the activity no longer holds its old view tree.
    target.viewPager = null;
    target.bottomNavigationView = null;
    target.appBarLayout = null;
    target.spinnerToolbar = null;
    target.toolbarTitle = null;
    target.spinnerArrow = null;
    target.spinnerLayout = null;
    target.vehicleSearch = null;
  }
}
