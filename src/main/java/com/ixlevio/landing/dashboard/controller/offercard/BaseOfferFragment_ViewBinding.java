/*
 * Connects a BaseOfferFragment's two card fields to views in a given layout and releases them
 * again. The constructor looks up each view by id in source and writes it straight into the
 * fragment's package-private field. unbind sets both fields back to null.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class BaseOfferFragment_ViewBinding implements Unbinder {
  private BaseOfferFragment fragment;

  public BaseOfferFragment_ViewBinding(BaseOfferFragment fragment, View source) {
    this.fragment = fragment;

    fragment.callUs = Utils.findRequiredViewAsType(source, R.id.button_call_us, "field 'callUs'", CardView.class);
    fragment.banner = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'banner'", CardView.class);
  }

  @Override
  public void unbind() {
    BaseOfferFragment fragment = this.fragment;
    // The stored fragment reference is cleared before the fields, so a second unbind call finds
    // null and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.callUs = null;
    fragment.banner = null;
  }
}
