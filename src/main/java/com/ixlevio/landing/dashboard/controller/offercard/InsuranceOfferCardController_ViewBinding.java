/*
 * Sets an InsuranceOfferCardController's offerCard field to the CardView with id card_view in
 * source, and clears it on unbind. findRequiredViewAsType throws if the id is not found or the
 * view is not a CardView.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class InsuranceOfferCardController_ViewBinding implements Unbinder {
  private InsuranceOfferCardController controller;

  public InsuranceOfferCardController_ViewBinding(InsuranceOfferCardController controller,
      View source) {
    this.controller = controller;

    controller.offerCard = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'offerCard'", CardView.class);
  }

  @Override
  public void unbind() {
    InsuranceOfferCardController controller = this.controller;
    // The reference is nulled before the field, so unbind works only once per binding.
    if (controller == null) throw new IllegalStateException("Bindings already cleared.");
    this.controller = null;

    controller.offerCard = null;
  }
}
