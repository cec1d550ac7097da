/*
 * Opens the sorting dialog when the bound LinearLayout is tapped and remembers the last row
 * chosen. It joins the event bus on construction and leaves it in release. Between those calls,
 * each "sorting_type_selected" event updates selectedPosition, which the next dialog opens with,
 * together with the sorting type fixed at construction.
 */
package com.ixlevio.dashboard.performance.sorting.controller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.ixlevio.dashboard.performance.sorting.dialog.SortingDialog;
import com.ixlevio.events.bus.model.BalanceEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SortingController {

  LinearLayout linearLayout;

  private int selectedPosition = 0;

  private FragmentManager fragmentManager;

  private int sortingType;

  /**
   * A fresh dialog is built on each tap, so it always starts from the current selectedPosition.
   */
  private View.OnClickListener openDialogListener = v -> {
    SortingDialog.newInstance(selectedPosition, sortingType).show(fragmentManager, "sorting_tag");
  };

  public SortingController(View view, Integer type, FragmentManager fragmentManager) {
    // Binding happens here so that linearLayout is set before attachListener or detachListener use
    // it.
    ButterKnife.bind(this, view);
    EventBus.getDefault().register(this);
    this.fragmentManager = fragmentManager;
    sortingType = type;
  }

  public void attachListener() {
    linearLayout.setOnClickListener(openDialogListener);
  }

  public void detachListener() {
    linearLayout.setOnClickListener(null);
  }

  /**
   * Leaves the event bus; called when the screen's view is destroyed.
   */
  public void release() {
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void itemSelected(BalanceEvent object) {
    if (object.getMessage().equals("sorting_type_selected")) {
      // The event's payload is unboxed to int; events with any other message are ignored.
      selectedPosition = (int) object.getObject();
    }
  }
}
