/*
 * Sets a FastagOfferCardController's offerCard field to the CardView with id card_view in source,
 * and clears it on unbind. findRequiredViewAsType throws if that id is missing or is not a
 * CardView.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class FastagOfferCardController_ViewBinding implements Unbinder {
  private FastagOfferCardController controller;

  public FastagOfferCardController_ViewBinding(FastagOfferCardController controller, View source) {
    this.controller = controller;

    controller.offerCard = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'offerCard'", CardView.class);
  }

  @Override
  public void unbind() {
    FastagOfferCardController controller = this.controller;
    // Clearing the reference first means a second unbind throws instead of running twice.
    if (controller == null) throw new IllegalStateException("Bindings already cleared.");
    this.controller = null;

    controller.offerCard = null;
  }
}
