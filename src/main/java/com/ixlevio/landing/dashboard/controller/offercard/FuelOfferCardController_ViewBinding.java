/*
 * Sets a FuelOfferCardController's offerCard field to the CardView with id card_view in source,
 * and clears it on unbind. The lookup throws if the view is absent or has the wrong type.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class FuelOfferCardController_ViewBinding implements Unbinder {
  private FuelOfferCardController controller;

  public FuelOfferCardController_ViewBinding(FuelOfferCardController controller, View source) {
    this.controller = controller;

    controller.offerCard = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'offerCard'", CardView.class);
  }

  @Override
  public void unbind() {
    FuelOfferCardController controller = this.controller;
    // After the first unbind the reference is null, so any further call throws.
    if (controller == null) throw new IllegalStateException("Bindings already cleared.");
    this.controller = null;

    controller.offerCard = null;
  }
}
