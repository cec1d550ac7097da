/*
 * Shows a vehicle's travel history on a map. Setup reads the vehicle id from the arguments,
 * injects dependencies and builds a HistoryController that requests the data. The result arrives
 * as a VehicleDetailEvent on the event bus. The fragment stores the PolylineList and asks for the
 * map. drawHistory then clears the map and draws the route with a seek bar, start and end markers,
 * and a recenter button, or shows the plain map when there are no points. onStart and onStop
 * register and unregister the bus, resume and pause the animation and tracker helpers, and log
 * screen time.
 */
package com.ixlevio.vehicle1.history;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixlevio.common.base.BaseFragment2;
import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsBundle;
import com.ixlevio.core.analytics.AnalyticsHelper;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.core.analytics.AnalyticsManager;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.util.AppConfig;
import com.ixlevio.util.MapUtils;
import com.ixlevio.util.ToastUtils;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment2 {

    ProgressBar progressBar;
    CardView bottomsheetCard;
    FloatingActionButton recenterMapFloatingButton;
    ImageView buttonMapImageView;
    RelativeLayout completeSeekBarRelativeLayout;

    MapUtils mapHelper;

    Handler handler;

    /**
     * Used as the tag when showing the coordinate dialog.
     */
    private String dialogTag = "coordinate_dialog";
    private Long vehicleId;
    private PolylineList polylineList;
    /**
     * onDestroyView sets this and tracker to null, and setupController creates new ones. The
     * lifecycle methods null-check both.
     */
    private HistoryPolylineHelper polylineAnimator = new HistoryPolylineHelper();
    private HistoryController historyController;
    private HistoryTracker tracker = new HistoryTracker();
    /**
     * Set once the first history result arrives. onStop tracks the screen only after that.
     */
    private boolean dataReceived = false;
    /**
     * Set in onStart. logScreenTime measures the time on screen from this value.
     */
    private long startTime;
    Polyline polyline;
    /**
     * Creating an instance of HistoryFragment
     *
     * @param vehicleId
     * @return HistoryFragment reference
     */
    public static Fragment newInstance(long vehicleId) {
        // The id is stored under vehicle_id. requestHistory reads it back with -1 as the default
        // when it is missing.
        Fragment fragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("vehicle_id", vehicleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(final GoogleMap googleMap) {
            // Drawing is posted to the handler instead of running inside the callback.
            handler.post(() -> drawHistory(googleMap));
        }
    };

    private void showDefaultMap(GoogleMap googleMap) {
        mapHelper.initMapType(buttonMapImageView, googleMap);
        mapHelper.setMapTypeListener(buttonMapImageView, googleMap, getScreenName());

    }

    public void drawHistory(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Clearing first removes the polyline and markers of the previous result, because a new
        // event redraws on the same map.
        googleMap.clear();
        tracker.track(googleMap, bottomsheetCard, vehicleId);
        if (polylineList != null && polylineList.getMovements() != null
                && !polylineList.getMovements().isEmpty() && googleMap != null) {
            polylineAnimator.setupSeekbar(getView(), googleMap, polylineList, vehicleId);
            // Example: for three points, the start marker goes on index 0 and the end marker on
            // index 2.
            List<LatLng> coordinateList = polylineAnimator.getLatLngList(polylineList.getMovements());
            if (!coordinateList.isEmpty()) {
                completeSeekBarRelativeLayout.setVisibility(View.VISIBLE);
                mapHelper.initMapType(buttonMapImageView, googleMap);
                mapHelper.setMapTypeListener(buttonMapImageView, googleMap, "Vehicle Item History");
                polyline = polylineAnimator.drawPolyline(coordinateList, googleMap);
                polylineAnimator.setPolyline(polyline);
                if (polyline != null) {
                    recenterMapFloatingButton.show();
                    mapHelper.zoomToPolyline(polyline, googleMap);
                    // The listener recenters on the polyline drawn in this pass.
                    recenterMapFloatingButton.setOnClickListener(
                            v -> mapHelper.zoomToPolyline(polyline, googleMap));
                }
                Marker endMarker = mapHelper.addMarker(coordinateList.get(coordinateList.size() - 1),
                        R.drawable.ic_end_trip_icon, googleMap);
                Marker startMarker = mapHelper.addMarker(coordinateList.get(0), R.drawable.ic_start_trip_icon, googleMap);
                if (endMarker != null) {
                    // Each marker carries a MarkerTag so that its kind, end (2) or start (1), can
                    // be read from the marker.
                    endMarker.setTag(new MarkerTag("end_tag", 2));
                }
                if (startMarker != null) {
                    startMarker.setTag(new MarkerTag("start_tag", 1));
                }
            } else {
                showDefaultMap(googleMap);
            }
        } else {
            showDefaultMap(googleMap);
        }
    }

    @Override
    protected void setupController(View view) {
        super.setupController(view);
        ButterKnife.bind(this, view);
        // A view made again (the fragment back from the back stack) gets the helpers onDestroyView let go.
        polylineAnimator = new HistoryPolylineHelper();
        tracker = new HistoryTracker();
        // The controller is built only when a valid vehicle id was found and injection ran.
        if (requestHistory()) {
            historyController = new HistoryController(getChildFragmentManager(), view, getLayoutInflater());
        }
    }

    private void logScreenTime() {
        String category = AnalyticsKeys.AnalyticsEvents.getScreenTimeEvent();
        String currentScreen = AnalyticsManager.analytics.getCurrentScreen();
        AnalyticsBundle bundle = new AnalyticsBundle();
        // Example: onStart at 10000 ms and a call at 25000 ms logs a duration of 15000.
        bundle.put(AnalyticsKeys.AnalyticsEvents.getDurationKey(), System.currentTimeMillis() - startTime);
        // The event goes under the screen that was current. The current screen is then set to
        // History.
        Analytics.instance.logEvent(category, currentScreen, bundle);
        AnalyticsManager.analytics.setCurrentScreen("History");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public void initSearch(SearchView searchView) {
    }


    @Override
    public void onMenuItemActionCollapse() {
    }

    @Override
    public void onMenuItemActionExpand() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Sets vehicleId and injects before the layout is built.
        requestHistory();
        setHasOptionsMenu(false);
        return setupUI(inflater, container, R.layout.fragment_vehicle_history);
    }

    @Override
    public String getScreenName() {
        return "Vehicle Item History";
    }

    private void loadMap() {
        // The layout must contain a SupportMapFragment with id map; the map callback draws once
        // the map is ready.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(mapReadyCallback);
    }

    private boolean requestHistory() {
        // With no arguments this shows an error toast. An id of -1 returns false with no toast.
        if (getArguments() != null) {
            vehicleId = getArguments().getLong("vehicle_id", -1L);
            if (vehicleId != -1L) {
                ComponentFactory.getInstance().create(vehicleId, getContext()).inject(this);
                return true;
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.some_err_occ));
        }

        return false;
    }

    private void showNoLocationsIfEmpty() {
        if (polylineList.getMovements() == null || polylineList.getMovements().isEmpty()) {
            // The seek bar is hidden and a toast is shown. loadMap still runs afterwards, and
            // drawHistory falls back to the plain map.
            completeSeekBarRelativeLayout.setVisibility(View.GONE);
            Toast.makeText(getContext(), getString(R.string.no_loc_avl), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryEventRecieved(VehicleDetailEvent event) {
        String message = event.getMessage();
        switch (message) {
            case "history_data_received":
                dataReceived = true;
                completeSeekBarRelativeLayout.setVisibility(View.GONE);
                // Playback of the previous route is stopped before polylineList is replaced.
                if (polylineAnimator != null && polylineAnimator.isAnimating()) {
                    polylineAnimator.stopPlayback();
                }
                polylineList = (PolylineList) event.getObject();
                showNoLocationsIfEmpty();
                loadMap();
                progressBar.setVisibility(View.GONE);


                break;
            case "history_data_not_received":
                // In this case the event object must be the error text.
                String error = (String) event.getObject();
                ToastUtils.show(error);
                completeSeekBarRelativeLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;

            case "show_coordinate_info_dialog":
                CoordinateInfoDialog coordinateInfoDialog = (CoordinateInfoDialog) event.getObject();
                showCoordinateDialog(coordinateInfoDialog);
                break;
        }
    }

    private void showCoordinateDialog(CoordinateInfoDialog coordinateInfoDialog) {
        // The dialog is shown only while a fragment manager is available.
        if (getFragmentManager() != null) {
            coordinateInfoDialog.show(getFragmentManager(), dialogTag);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These helpers are dropped with the view. The lifecycle callbacks that run afterwards
        // skip them through their null checks.
        polylineAnimator = null;
        tracker = null;
        historyController = null;
        ComponentFactory.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        // The guard avoids EventBus's exception on double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (polylineAnimator != null) {
            polylineAnimator.onStart();
        }
        if (tracker != null) {
            tracker.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The screen is tracked only when data arrived and the stay was longer than
        // AppConfig.MINIMUM_STAY_TIME.
        if (dataReceived && System.currentTimeMillis() - startTime > AppConfig.MINIMUM_STAY_TIME) {
            AnalyticsHelper.trackScreen("VEHICLE_DETAIL");
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (historyController != null) {
            // The controller and its passbook leave the bus too. onResume registers them again.
            historyController.unregisterEventBus();
        }
        if (polylineAnimator != null) {
            // The helper is paused here; onStart resumes the same instance.
            polylineAnimator.onStop();
        }
        if (tracker != null) {
            tracker.stop();
        }

        logScreenTime();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (historyController != null) {
            // This restores the registrations that onStop removed.
            historyController.registerEventBus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        // Results are forwarded to every child fragment of this fragment.
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
