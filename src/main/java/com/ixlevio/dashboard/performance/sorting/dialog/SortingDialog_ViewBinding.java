/*
 * Wires SortingDialog's recyclerView and title to the views with ids recycler_view and title,
 * failing if either is absent or of another type. unbind nulls both fields and can run once per
 * binding; a second call throws IllegalStateException.
 */
package com.ixlevio.dashboard.performance.sorting.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class SortingDialog_ViewBinding implements Unbinder {
  private SortingDialog target;

  public SortingDialog_ViewBinding(SortingDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override public void unbind() {
    SortingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
