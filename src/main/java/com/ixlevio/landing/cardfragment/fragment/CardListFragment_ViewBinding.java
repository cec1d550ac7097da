/*
 * Looks up eight required views of the card list layout by id and stores them in
 * CardListFragment's view fields. unbind nulls the same eight fields and drops the fragment. A
 * binding can be unbound once; after that the fragment's view fields stay null until a new binding
 * is made.
 */
package com.ixlevio.landing.cardfragment.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  public CardListFragment_ViewBinding(CardListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cards_recycler, "field 'recyclerView'", RecyclerView.class);
    target.actionWidget = Utils.findRequiredViewAsType(source, R.id.action_widget, "field 'actionWidget'", LinearLayout.class);
    // actionWidgetLayout is the ll_filters container, typed only as ViewGroup, on which
    // initActionWidget builds the tab bar.
    target.actionWidgetLayout = Utils.findRequiredViewAsType(source, R.id.ll_filters, "field 'actionWidgetLayout'", ViewGroup.class);
    target.etBalance = Utils.findRequiredViewAsType(source, R.id.et_balance, "field 'etBalance'", TextView.class);
    target.balanceCard = Utils.findRequiredViewAsType(source, R.id.balance_card, "field 'balanceCard'", CardView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ConstraintLayout.class);
    // The lookup searches all of source for id text, so placeholderText is whichever view with
    // that id the search reaches first.
    target.placeholderText = Utils.findRequiredViewAsType(source, R.id.text, "field 'placeholderText'", TextView.class);
    target.placeholderImageView = Utils.findRequiredViewAsType(source, R.id.placeholder_image, "field 'placeholderImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of nulling the
    // fields twice.
    this.target = null;

    target.recyclerView = null;
    target.actionWidget = null;
    target.actionWidgetLayout = null;
    target.etBalance = null;
    target.balanceCard = null;
    target.placeholder = null;
    target.placeholderText = null;
    target.placeholderImageView = null;
  }
}
