/*
 * Looks up MovementFilterController's twelve range views under a source view: four layouts, each
 * with a distance text and a time text. unbind nulls the same fields. It drops its target first,
 * so unbind works once and a second call throws IllegalStateException.
 */
package com.ixlevio.vehicle1.location.controller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class MovementFilterController_ViewBinding implements Unbinder {
  private MovementFilterController target;

  /**
   * Each lookup throws when an id is absent or its view has another type, so a layout missing any
   * range view fails here rather than later.
   */
  public MovementFilterController_ViewBinding(MovementFilterController target, View source) {
    this.target = target;

    target.oneHour = Utils.findRequiredViewAsType(source, R.id.one_hour, "field 'oneHour'", LinearLayout.class);
    target.sixHour = Utils.findRequiredViewAsType(source, R.id.six_hour, "field 'sixHour'", LinearLayout.class);
    target.twelveHour = Utils.findRequiredViewAsType(source, R.id.twelve_hour, "field 'twelveHour'", LinearLayout.class);
    target.oneDay = Utils.findRequiredViewAsType(source, R.id.one_day, "field 'oneDay'", LinearLayout.class);
    target.oneHourDistance = Utils.findRequiredViewAsType(source, R.id.one_hour_distance, "field 'oneHourDistance'", TextView.class);
    target.sixHourDistance = Utils.findRequiredViewAsType(source, R.id.six_hour_distance, "field 'sixHourDistance'", TextView.class);
    target.twelveHourDistance = Utils.findRequiredViewAsType(source, R.id.twelve_hour_distance, "field 'twelveHourDistance'", TextView.class);
    target.oneDayDistance = Utils.findRequiredViewAsType(source, R.id.one_day_distance, "field 'oneDayDistance'", TextView.class);
    target.oneHourTime = Utils.findRequiredViewAsType(source, R.id.one_hour_time, "field 'oneHourTime'", TextView.class);
    target.sixHourTime = Utils.findRequiredViewAsType(source, R.id.six_hour_time, "field 'sixHourTime'", TextView.class);
    target.twelveHourTime = Utils.findRequiredViewAsType(source, R.id.twelve_hour_time, "field 'twelveHourTime'", TextView.class);
    target.oneDayTime = Utils.findRequiredViewAsType(source, R.id.one_day_time, "field 'oneDayTime'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after the target reference is dropped.
    MovementFilterController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These must mirror the constructor's twelve assignments; after this the controller holds no
    // range views.
    target.oneHour = null;
    target.sixHour = null;
    target.twelveHour = null;
    target.oneDay = null;
    target.oneHourDistance = null;
    target.sixHourDistance = null;
    target.twelveHourDistance = null;
    target.oneDayDistance = null;
    target.oneHourTime = null;
    target.sixHourTime = null;
    target.twelveHourTime = null;
    target.oneDayTime = null;
  }
}
