/*
 * Fills CardSortingDialog.recyclerView and title from source by their ids and nulls both on
 * unbind. The binding holds the dialog only between construction and the first unbind.
 */
package com.ixlevio.landing.cardfragment.controller;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class CardSortingDialog_ViewBinding implements Unbinder {
  private CardSortingDialog target;

  public CardSortingDialog_ViewBinding(CardSortingDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CardSortingDialog target = this.target;
    // Clearing target marks the binding as used, so a repeated unbind fails at the check above
    // instead of touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.title = null;
  }
}
