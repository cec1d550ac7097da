/*
 * Shows a map-tile placeholder and, while observing, watches the shared vehicle id to push a
 * visibility flag into the activity's VehicleViewModel. reset starts and stops the observing in
 * response to ScreenNameEvent messages, which arrive only between onStart and onStop. The observer
 * writes VehicleCache.contains(vehicleId) into getVisibilityEvents().
 */
package com.ixlevio.fuel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseFragment;
import com.ixlevio.core.events.ScreenNameEvent;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.vehicle1.dashboard.VehicleViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NoGpsFragment extends BaseFragment {

  LinearLayout placeholder;

  private VehicleViewModel viewModel;
  private LiveData<Long> vehicleIdLiveData;

  /**
   * observeNoGps runs here before the fragment is attached, while getActivity() returns null, so
   * it returns without observing. Observing begins once reset sees a no_gps_fragment message.
   */
  public static Fragment newInstance(long vehicleId) {
    NoGpsFragment noGpsFragment = new NoGpsFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("vehicle_id", vehicleId);
    noGpsFragment.setArguments(bundle);
    noGpsFragment.observeNoGps();
    return noGpsFragment;
  }

  /**
   * Both lookups are lazy and guarded, so repeated calls reuse the first view model and LiveData
   * found.
   */
  private void initViewModel() {
    if (getActivity() != null && viewModel == null) {
      viewModel = ViewModelProviders.of(getActivity()).get(VehicleViewModel.class);
    }
    if (vehicleIdLiveData == null && viewModel != null) {
      vehicleIdLiveData = viewModel.getVehicleIdLiveData();
    }
  }

  private void observeNoGps() {
    initViewModel();
    if (vehicleIdLiveData == null) {
      return;
    }
    // The observer is tied to this fragment's lifecycle, so LiveData delivers values only while
    // the fragment is started and drops the observer on destroy.
    vehicleIdLiveData.observe(this, vehicleId -> {
      boolean isHidden = VehicleCache.getInstance().contains(vehicleId);
      viewModel.getVisibilityEvents().setValue(isHidden);
    });
  }

  @Override
  public void bindButterKnife(View view) {
    ButterKnife.bind(this, view);
  }

  @Override
  public void setupComponents() {

  }

  @Override
  public void onFragmentViewInflated() {
    placeholder.setBackgroundResource(R.drawable.bg_map_tiles);
  }

  @Override
  public int setViewId() {
    return R.layout.no_gps_fragment;
  }

  @Override
  public String getScreenName() {
    return null;
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe
  public void reset(ScreenNameEvent screenNameEvent) {
    if (TextUtils.isEmpty(screenNameEvent.getMessage())) {
      return;
    }
    if (screenNameEvent.getMessage().equalsIgnoreCase("no_gps_fragment")) {
      // The hasActiveObservers check keeps a second observer from being added for the same screen.
      if (vehicleIdLiveData == null || !vehicleIdLiveData.hasActiveObservers()) {
        observeNoGps();
      }
    } else {
      // Any other non-empty screen name stops updates until no_gps_fragment is announced again.
      if (vehicleIdLiveData != null && vehicleIdLiveData.hasActiveObservers()) {
        vehicleIdLiveData.removeObservers(this);
      }
    }
  }
}
