/*
 * Shows every tracked vehicle on a Google map, grouped into clusters, with a search box that jumps
 * to one vehicle. onCreate binds the views, injects dependencies and requests the map; onMapReady
 * builds the cluster manager and its listeners, then starts loading. Results arrive as
 * VehicleEvent over EventBus, which is registered only between onStart and onStop. A successful
 * load fits the camera to all vehicles, updates the matching VehicleCache entries, adds the
 * markers and sets up the search. Picking a search result stores selectedVehicle and moves the
 * camera; each camera idle then posts markerInfoTask to open that vehicle's info window.
 */
package com.ixlevio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.freedomcorp.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.ixlevio.common.widget.InstantAutoComplete;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.constants.AppConstants;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.map.GoogleMapHelper;
import com.ixlevio.core.map.MapMarkerManager;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.util.KeyboardUtils;
import com.ixlevio.util.LocaleContextWrapper;
import com.ixlevio.util.MapUtils;
import com.ixlevio.util.ToastUtils;
import com.ixlevio.landing.vehiclefragment.model.Location;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.mapmarker.VehicleMarkerInfo;
import com.ixlevio.reports.adapter.SuggestionCallback;
import com.ixlevio.reports.adapter.SuggestionsAdapter;
import com.ixlevio.vehiclemap.VehicleClusterRenderer;
import com.ixlevio.vehiclemap.VehicleDataLoader;
import com.ixlevio.vehiclemap.VehicleEvent;
import com.ixlevio.vehiclemap.model.TrackedVehicle;
import com.ixlevio.fleet.data.cache.VehicleCache;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllVehicleMapActivity extends AppCompatActivity implements OnMapReadyCallback {
  /**
   * Set through AllVehicleMapActivity_MembersInjector before onMapReady and onDestroy use them.
   */
  VehicleNavigator vehicleNavigator;
  MapUtils mapHelper;
  VehicleDataLoader vehicleDataLoader;
  /**
   * markerInfoTask is posted on this Handler, and onDestroy removes it from the same Handler.
   */
  Handler handler;
  ProgressBar progressBar;
  InstantAutoComplete acvSearchVehicle;
  CardView searchArea;
  ImageView ivSearch;
  ImageView mapToggleButton;
  ImageView ivSearchClose;
  ImageView refreshButton;
  /**
   * Set in onMapReady and cleared in resetMap, so it is null until the async map callback arrives.
   */
  private GoogleMap googleMap;
  private GoogleMapHelper mapCameraController;
  private VehicleClusterRenderer clusterRenderer;
  /**
   * Package-private because ClusterCameraCallback reads it directly to recluster.
   */
  ClusterManager<TrackedVehicle> clusterManager;
  /**
   * Holds the info the info window shows, so setMarkerInfo must run before each showInfoWindow
   * call.
   */
  private MapMarkerManager mapMarkerManager = new MapMarkerManager();
  /**
   * Set by a search pick; cleared once its info window opens, on a direct marker tap and in
   * resetMap.
   */
  private Vehicle selectedVehicle;
  private Unbinder unbinder;
  // Opens the info window of the vehicle picked in the search once its marker is on the map.
  private Runnable markerInfoTask = new Runnable() {
    @Override
    public void run() {
      // Does nothing when no search pick is pending. If no marker matches yet, selectedVehicle
      // stays set, so the next camera idle tries again.
      if (selectedVehicle != null && selectedVehicle.getLocation() != null) {
        LatLng position = selectedVehicle.getLocation().getLatLng();
        // Matches by exact LatLng equality against the cluster manager's marker collection.
        Marker m = findMarker(position);

        if (m != null) {
          progressBar.setVisibility(View.VISIBLE);

          VehicleMarkerInfo mInfo = new VehicleMarkerInfo();
          mInfo.setVehicleNumber(selectedVehicle.getVehicleNumber());
          mInfo.setAddress(mapHelper.getAddressText(position, false));
          // The timestamp is an object compared with null; unboxing a null into new Date would
          // throw, so lastUpdated is left unset instead.
          if (selectedVehicle.getLocation() != null && selectedVehicle.getLocation().getReceivedTs() != null) {
            mInfo.setLastUpdated(AppConstants.DATE_TIME_FORMAT.format(
                    new Date(selectedVehicle.getLocation().getReceivedTs())));
          }
          mapMarkerManager.setMarkerInfo(mInfo);
          m.showInfoWindow();
          // Clearing the pick stops later camera-idle events from reopening this window.
          selectedVehicle = null;
          progressBar.setVisibility(View.GONE);
        }
      }
    }
  };
  /**
   * Shows the close icon only while the field has text; any edit makes the cursor visible.
   */
  private TextWatcher searchTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      acvSearchVehicle.setCursorVisible(true);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      if (charSequence.length() > 0) ivSearchClose.setVisibility(View.VISIBLE);
      else ivSearchClose.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };

  /**
   * getMapAsync later calls onMapReady on this activity, which builds everything that depends on
   * the map.
   */
  private void initMap() {
    SupportMapFragment mapFragment =
        (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
    mapFragment.getMapAsync(this);
  }

  /**
   * Runs after each successful load, once markers exist for the search to jump to.
   */
  private void setupSearch() {
    searchArea.setVisibility(View.VISIBLE);
    SuggestionsAdapter adapter = new SuggestionsAdapter(getBaseContext(), new SuggestionCallback() {
      @Override public void onResult(String response, List<Vehicle> items) {

      }

      @Override
      public void onError(String error) {

      }
    });
    acvSearchVehicle.setAdapter(adapter);
    acvSearchVehicle.addTextChangedListener(searchTextWatcher);
    // Takes the picked vehicle and animates the camera to it; ClusterCameraCallback reclusters
    // when the animation ends. The camera idle that follows posts markerInfoTask. The field is
    // then locked, showing the vehicle number with the cursor at its end, until the search icon is
    // tapped.
    acvSearchVehicle.setOnItemClickListener((parent, view, position, id) -> {
      Vehicle vehicle = adapter.getItem(position);
      selectedVehicle = vehicle;
      if (vehicle.getLocation() != null) {
        mapCameraController.animateCameraTo(vehicle.getLocation().getLatLng(), new ClusterCameraCallback(this));
      }
      acvSearchVehicle.setText(vehicle.getVehicleNumber());
      acvSearchVehicle.setSelection(vehicle.getVehicleNumber().length());
      ivSearch.setVisibility(View.VISIBLE);
      ivSearchClose.setVisibility(View.GONE);
      acvSearchVehicle.setEnabled(false);
      acvSearchVehicle.setCursorVisible(false);
      KeyboardUtils.hideKeyboard(acvSearchVehicle, getBaseContext());
    });
    // Clearing the text makes the watcher hide this icon again.
    ivSearchClose.setOnClickListener(
        view -> acvSearchVehicle.setText(""));
    // Unlocks the field that a search pick disabled.
    ivSearch.setOnClickListener(view -> {
      acvSearchVehicle.setEnabled(true);
      acvSearchVehicle.setText("");
      ivSearch.setVisibility(View.GONE);
    });
    // The cursor stays hidden until the field is tapped or focused; either one shows the full
    // dropdown.
    acvSearchVehicle.setCursorVisible(false);
    acvSearchVehicle.setOnClickListener(view -> {
      acvSearchVehicle.setCursorVisible(true);
      acvSearchVehicle.showDropDown();
    });

    acvSearchVehicle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View view, boolean b) {
        if (b) {
          acvSearchVehicle.setCursorVisible(true);
          acvSearchVehicle.showDropDown();
        }
      }
    });
  }

  /**
   * Drops every map-bound object and requests the map again, so onMapReady rebuilds them and
   * reloads the vehicles. mapMarkerManager is kept and reattached there.
   */
  private void resetMap() {
    if (googleMap != null) {
      googleMap.clear();
    }
    googleMap = null;
    mapCameraController = null;
    clusterRenderer = null;
    clusterManager = null;
    selectedVehicle = null;
    initMap();
  }

  /**
   * The activity's resources resolve through the context returned by LocaleContextWrapper.wrap.
   */
  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }

  @Override public void onBackPressed() {
    AnalyticsTracker.logEvent("Veh_Vehicle_Full_Map_Back_Click");
    super.onBackPressed();
  }

  /**
   * The layout must be set before ButterKnife looks up views. Injection must finish before
   * initMap, because onMapReady uses mapHelper and vehicleDataLoader.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_vehicle_map);
    unbinder = ButterKnife.bind(this);
    ComponentFactory.getInstance().getAppComponent().inject(this);
    initMap();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Removes a pending markerInfoTask so it can't run after unbind has nulled progressBar.
    handler.removeCallbacks(markerInfoTask);
    unbinder.unbind();
  }

  /**
   * Delivered on the main thread because both handlers touch views and the map. The payload type
   * depends on the message: a List of TrackedVehicle on success, a String on failure. Other
   * messages are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventsReceived(VehicleEvent event) {
    switch (event.getMessage()) {
      case "all_vehicle_map_data_success":
        handleAllVehicleMapSuccess((List<TrackedVehicle>) event.getObject());
        break;
      case "all_vehicle_map_data_failure":
        handleAllVehicleMapFailure((String) event.getObject());
        break;

    }
  }

  /**
   * A new intent to this running activity rebuilds the map and reloads from scratch.
   */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    resetMap();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Events posted while the activity is stopped are not delivered to it.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Iterates a copy of the collection and returns the first marker at that exact position, or
   * null.
   */
  private Marker findMarker(LatLng item) {
    ArrayList<Marker> ms = new ArrayList<Marker>(clusterManager.getMarkerCollection().getMarkers());
    for (Marker m : ms) {
      if (m.getPosition().equals(item)) {
        return m;
      }
    }
    return null;
  }

  /**
   * Builds the camera helper, the cluster manager and its click listeners. Loading starts last, so
   * the success handler finds googleMap, clusterManager and mapCameraController already set.
   */
  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    mapCameraController = new GoogleMapHelper(googleMap, getBaseContext());
    mapHelper.setupMapToggle(mapToggleButton, mapCameraController);
    mapHelper.setupMapToggleTracking(mapToggleButton, mapCameraController, "All Vehicle Map");
    mapCameraController.setControlsEnabled(false);
    clusterManager = new ClusterManager<>(this, googleMap);
    mapMarkerManager.attach(clusterManager, googleMap);
    progressBar.setVisibility(View.VISIBLE);

    clusterManager.setOnClusterItemInfoWindowClickListener(item -> {
      AnalyticsTracker.logEvent("Veh_Vehicle_Map_Vehicle_item_Info_click");
      vehicleNavigator.openVehicleDetails(AllVehicleMapActivity.this, item.getVehicleId());
    });

    // Clears any pending search pick so it can't reopen a different window. Returning false leaves
    // the map's default marker-click handling in place.
    clusterManager.setOnClusterItemClickListener(item -> {
      selectedVehicle = null;
      progressBar.setVisibility(View.VISIBLE);
      Marker marker = clusterRenderer.getMarker(item);
      VehicleMarkerInfo mInfo = new VehicleMarkerInfo();
      mInfo.setVehicleNumber(item.getTitle());
      mInfo.setAddress(mapHelper.getAddressText(item.getLatLng(), false));
      mInfo.setLastUpdated(item.getLastUpdated());
      mapMarkerManager.setMarkerInfo(mInfo);
      marker.showInfoWindow();
      progressBar.setVisibility(View.GONE);
      AnalyticsTracker.logEvent("Veh_Vehicle_Map_Vehicle_item_click");
      return false;
    });

    // Zooms the camera to fit every vehicle of the tapped cluster.
    clusterManager.setOnClusterClickListener(cluster -> {
      AnalyticsTracker.logEvent("Veh_Vehicle_Map_cluster_click");
      LatLngBounds.Builder builder = LatLngBounds.builder();
      for (ClusterItem item : cluster.getItems()) {
        builder.include(item.getPosition());
      }
      LatLngBounds bounds = builder.build();
      // 100 is the padding in pixels kept around the bounds. Returning true consumes the click.
      googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
      return true;
    });

    // Only asks the navigator to refresh; the map is not reloaded here.
    refreshButton.setOnClickListener(view -> vehicleNavigator.refreshVehicleLocations(getBaseContext()));

    vehicleDataLoader.loadVehicles();
  }

  private void handleAllVehicleMapFailure(String error) {
    // The error string is shown as-is in a toast.
    ToastUtils.showToast(error);
    progressBar.setVisibility(View.GONE);
  }

  /**
   * With no vehicle the camera stays where it is: LatLngBounds.Builder.build() throws
   * IllegalStateException when no point was included.
   */
  private void handleAllVehicleMapSuccess(List<TrackedVehicle> items) {
    progressBar.setVisibility(View.GONE);
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    // Copies the latest positions into the cached vehicles used by the search.
    for (TrackedVehicle item : items) {
      boundsBuilder.include(item.getLatLng());
      // lastUpdated is formatted here for the item-click info window.
      item.setLastUpdated(AppConstants.DATE_TIME_FORMAT.format(
              new Date(item.getReceivedTs())));
      // Each tracked vehicle id must already be in VehicleCache, because the returned Vehicle is
      // used directly.
      Vehicle trackedItem = VehicleCache.getInstance().getItemFromId(item.getVehicleId());
      // A vehicle with no location gets a new one with coordinates and timestamp; an existing
      // location is updated in place, orientation included.
      if (trackedItem.getLocation() == null) {
        Location trackedVehicleLocation = new Location();
        trackedVehicleLocation.setLongitude(item.getLongitude());
        trackedVehicleLocation.setLatitude(item.getLatitude());
        trackedVehicleLocation.setReceivedTs(item.getReceivedTs());
        trackedItem.setLocation(trackedVehicleLocation);
      } else {
        trackedItem.getLocation().setLongitude(item.getLongitude());
        trackedItem.getLocation().setLatitude(item.getLatitude());
        trackedItem.getLocation().setReceivedTs(item.getReceivedTs());
        trackedItem.getLocation().setOrientation(item.getOrientation());
      }
    }
    if (!items.isEmpty()) {
      mapCameraController.moveCameraToBounds(boundsBuilder.build());
    }

    // GoogleMap keeps one idle listener, so each load replaces the previous one. It forwards to
    // the cluster manager, then posts markerInfoTask 50 ms later on the injected handler.
    googleMap.setOnCameraIdleListener(() -> {
      if (clusterManager != null) {
        clusterManager.onCameraIdle();
      }
      handler.postDelayed(markerInfoTask, 50);
    });

    // Marker taps are routed to the cluster manager.
    googleMap.setOnMarkerClickListener(clusterManager);
    addVehicleMarkers(items);
    setupSearch();
  }

  /**
   * Installs a fresh renderer before adding items. The item-click listener later asks this
   * renderer for the tapped marker.
   */
  private void addVehicleMarkers(List<TrackedVehicle> vehicles) {
    clusterRenderer = new VehicleClusterRenderer(getBaseContext(), googleMap, clusterManager);
    clusterManager.setRenderer(clusterRenderer);
    clusterManager.addItems(vehicles);
  }
}
