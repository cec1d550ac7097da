/*
 * Assigns NoGpsFragment's placeholder LinearLayout from the source view and nulls it on unbind,
 * which throws if run twice.
 */
package com.ixlevio.fuel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class NoGpsFragment_ViewBinding implements Unbinder {
  private NoGpsFragment target;

  @UiThread
  public NoGpsFragment_ViewBinding(NoGpsFragment target, View source) {
    this.target = target;

    // Throws if R.id.placeholder is missing or is not a LinearLayout; onFragmentViewInflated
    // relies on this field.
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoGpsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeholder = null;
  }
}
