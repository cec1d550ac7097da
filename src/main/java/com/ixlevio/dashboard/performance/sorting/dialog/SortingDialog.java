/*
 * Shows the sorting options as a list in a dialog. onCreateDialog injects the SortingProvider,
 * joins the event bus, inflates and binds the layout, reads the position and type written by
 * newInstance, and fills the list. Tapping a row in SortingAdapter posts "sorting_type_selected",
 * and itemSelected answers that by closing the dialog.
 */
package com.ixlevio.dashboard.performance.sorting.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.ui.BaseDialog;
import com.ixlevio.dashboard.performance.sorting.adapter.SortingAdapter;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.performance.provider.SortingProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SortingDialog extends BaseDialog {

  RecyclerView recyclerView;

  TextView title;

  private SortingAdapter adapter;
  SortingProvider sortingProvider;

  private int position;

  private int type;

  /**
   * Values travel in the arguments Bundle rather than in fields, so they survive the fragment
   * being recreated.
   */
  public static SortingDialog newInstance(int position, int type) {
    Bundle args = new Bundle();
    args.putInt("position", position);
    args.putInt("type", type);
    SortingDialog fragment = new SortingDialog();
    fragment.setArguments(args);
    return fragment;
  }

  private void populateList() {
    title.setText(R.string.sort_by_caps);
    // The adapter is built only once per instance; later calls only reset the title.
    if (adapter == null) {
      adapter = new SortingAdapter(sortingProvider.getSortingItems(getContext(), type), position);
      RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
      recyclerView.setLayoutManager(manager);
      recyclerView.setAdapter(adapter);
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    setupComponent();
    EventBus.getDefault().register(this);
    // A throwaway LinearLayout parent lets the layout's root parameters resolve without attaching
    // the view; the Dialog adds it through setContentView below.
    View content = getActivity().getLayoutInflater().inflate(R.layout.dialog_sorting, new LinearLayout(getActivity()), false);
    ButterKnife.bind(this, content);

    setCancelable(true);
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A black window background replaces the default one, and the window is checked for null
    // before use.
    if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
    dialog.setContentView(content);

    // These must be read before populateList, which passes position to the adapter and type to the
    // provider.
    position = getArguments().getInt("position");
    type = getArguments().getInt("type");
    populateList();
    return dialog;
  }

  @Override public String getScreenName() {
    return null;
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void itemSelected(BalanceEvent object) {
    if (object.getMessage().equals("sorting_type_selected")) {
      // Allowing state loss stops the dismissal from throwing if the event arrives after the host
      // has saved its state.
      dismissAllowingStateLoss();
    }
  }

  private void setupComponent() {
    ComponentFactory.getInstance().getAppComponent().inject(this);
  }

}
