/*
 * Binds CardSortingHolder.text to the TextView with id text under the given source view and nulls
 * it again on unbind. Each binding can be unbound once; a second unbind throws.
 */
package com.ixlevio.landing.cardfragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class CardSortingHolder_ViewBinding implements Unbinder {
  private CardSortingHolder target;

  public CardSortingHolder_ViewBinding(CardSortingHolder target, View source) {
    this.target = target;

    // The lookup fails here when source holds no view with id text or that view is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CardSortingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
