/*
 * Drives the one-hour, six-hour, twelve-hour and one-day range selectors for movement history. The
 * constructor binds the views and keeps the click listener, loading bar and history callback. The
 * main-thread event handler then reacts to history events. With data, it passes the payload to the
 * callback, wires the range clicks and writes the distance into the selected range. On failure, it
 * wires the clicks, hides the loading bar and restores the selected range's colours. The range
 * clicks are wired only once a history event has arrived.
 */
package com.ixlevio.vehicle1.location.controller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.core.callback.CursorCallback;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;
import com.ixlevio.vehicle1.history.HistoryData;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovementFilterController {
  LinearLayout oneHour;
  LinearLayout sixHour;
  LinearLayout twelveHour;
  LinearLayout oneDay;
  TextView oneHourDistance;
  TextView sixHourDistance;
  TextView twelveHourDistance;
  TextView oneDayDistance;
  TextView oneHourTime;
  TextView sixHourTime;
  TextView twelveHourTime;
  TextView oneDayTime;

  private Context context;
  private TextView selectedDistance;
  private TextView selectedTime;
  private View.OnClickListener clickListener;
  private ProgressBar loadingBar;
  private CursorCallback historyListener;
  private LinearLayout selectedLayout;

  /**
   * Binds the four range views within the view; the click listener, loading bar and history
   * listener serve the history outcomes below.
   */
  public MovementFilterController(View view, View.OnClickListener clickListener, ProgressBar loadingBar,
                                  CursorCallback historyListener) {
    ButterKnife.bind(this, view);
    this.context = view.getContext();
    this.clickListener = clickListener;
    this.loadingBar = loadingBar;
    this.historyListener = historyListener;
  }

  /**
   * One shared listener serves all four ranges, so it must tell them apart by the clicked view.
   */
  private void bindClickListeners() {
    oneDay.setOnClickListener(clickListener);
    oneHour.setOnClickListener(clickListener);
    sixHour.setOnClickListener(clickListener);
    twelveHour.setOnClickListener(clickListener);
  }

  private void resetSelection() {
    // With no range selected nothing changes; the time and distance texts are expected to be set
    // along with the layout.
    if (selectedLayout != null) {
      selectedLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_circle_white));
      selectedTime.setTextColor(context.getResources().getColor(R.color.smalltext_lightgrey));
      selectedDistance.setTextColor(context.getResources().getColor(R.color.listprimary_black));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(VehicleDetailEvent event) {
    // Only these two message texts act; any other event is ignored.
    if (event.getMessage().equals("history_data_received")) {
      // The callback gets the raw payload before the distance is shown.
      historyListener.onResponse(event.getObject());
      bindClickListeners();
      showDistance((HistoryData) event.getObject());
    } else if (event.getMessage().equals("history_data_not_received")) {
      bindClickListeners();
      loadingBar.setVisibility(View.GONE);
      resetSelection();
    }
  }

  private void showDistance(HistoryData historyData) {
    // Skips when there is no data or no selected range.
    if (historyData != null && selectedDistance != null) {
      // MoneyFormatter shapes the number and " km" is appended.
      selectedDistance.setText(MoneyFormatter.format(historyData.getDistance()) + " km");
    }
  }
}
