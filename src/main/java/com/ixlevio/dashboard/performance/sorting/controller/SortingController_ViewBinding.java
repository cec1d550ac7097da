/*
 * Wires SortingController's linearLayout to the view with id spinner_sort, failing at once if that
 * view is missing or of another type. unbind clears the field and may run only once; a second call
 * throws.
 */
package com.ixlevio.dashboard.performance.sorting.controller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class SortingController_ViewBinding implements Unbinder {
  private SortingController target;

  public SortingController_ViewBinding(SortingController target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.spinner_sort, "field 'linearLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    SortingController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
