/*
 * Binds the fragment's three view fields from the inflated layout and clears them again on unbind.
 * The constructor finds each id in the source view and casts it, and throws when a view is missing
 * or has another type. Unbind works only once, because it sets target to null first and a second
 * call then throws IllegalStateException.
 */
package com.ixlevio.vehicle1.performance;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class PerformanceFragment_ViewBinding implements Unbinder {
  private PerformanceFragment target;

  public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
    this.target = target;

    target.rvPerformance = Utils.findRequiredViewAsType(source, R.id.rv_performance, "field 'rvPerformance'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPerformance = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;
  }
}
