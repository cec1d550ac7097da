/*
 * Connects a SortingAdapter.Holder's text field to the R.id.text view with ButterKnife, and clears
 * it again on unbind.
 */
package com.ixlevio.dashboard.performance.sorting.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class SortingAdapter$Holder_ViewBinding implements Unbinder {
  private SortingAdapter.Holder target;

  public SortingAdapter$Holder_ViewBinding(SortingAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the source has no R.id.text view or it is not a TextView, naming the field in the
    // message.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    SortingAdapter.Holder target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
