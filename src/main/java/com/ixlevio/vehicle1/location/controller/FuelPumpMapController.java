/*
 * Shows fuel-station markers on a Google map and refreshes them as the camera moves. The
 * constructor attaches bus and marker-click listeners and then injects context, handler,
 * repository and navigator. initMap must come after that, because it builds the marker renderer
 * from the context and only then attaches the camera listener. While pumps are shown, camera moves
 * are debounced into fetchNearbyPumps. The repository's answers come back as PumpEvent on the main
 * thread, where unseen stations become hidden markers and a clicked station's details open its
 * info window.
 */
package com.ixlevio.vehicle1.location.controller;

import android.content.Context;
import android.os.Handler;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.map.GoogleMapHelper;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.fuel.pumps.model.NearByStations;
import com.ixlevio.fuel.pumps.model.Station;
import com.ixlevio.fuel.pumps.model.details.PumpDetails;
import com.ixlevio.fuel.station.PumpEvent;
import com.ixlevio.fuel.station.PumpMarkerRenderer;
import com.ixlevio.fuel.station.PumpRepository;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FuelPumpMapController {
  public Handler handler;
  Context context;
  VehicleNavigator navigator;
  PumpRepository pumpFetcher;
  private GoogleMap googleMap;
  private Marker selectedMarker;
  private GoogleMapHelper mapHolder;
  /**
   * Every marker added by this class, each tagged with its Station; addPumpMarkers matches Station
   * ids against these tags to skip duplicates, and show/hide change all of them.
   */
  private List<Marker> markers = new ArrayList<>();
  private PumpMarkerRenderer markerRenderer;
  /**
   * Prefix for the info-window dialog text; the clicked Station's place id is appended to it.
   */
  private String mapsUrl = "https://www.google.com/maps/search/?api=1&query=Google&query_place_id=";
  /**
   * Gates both the debounced refetch on camera moves and the reveal of newly added markers.
   */
  private boolean showingPumps = false;
  // Reloads nearby pumps for the camera target once the camera has settled
  private GoogleMap.OnCameraMoveListener cameraMoveListener = () -> {
    if (showingPumps) {
      // Clears every pending callback and message on this handler, so a burst of moves ends in one
      // fetch; moves at 0, 200 and 400 ms give a single fetch at about 900 ms.
      handler.removeCallbacksAndMessages(null);
      handler.postDelayed(() -> {
        LatLng latLng = googleMap.getCameraPosition().target;
        // The camera target goes out as "lat,lng" text, e.g. 12.5 and 77.25 become "12.5,77.25",
        // with 5000 as the second argument.
        String coordinatesString = latLng.latitude + "," + latLng.longitude;
        pumpFetcher.fetchNearbyPumps(coordinatesString, 5000);
      }, 500);
    }
  };

  /**
   * The bus and marker listeners are attached before inject runs. Context, handler, pumpFetcher
   * and navigator stay null until the last line.
   */
  FuelPumpMapController(GoogleMapHelper googleMapHelper) {
    mapHolder = googleMapHelper;
    // Read here so the constructor's click listeners have a map; initMap reads it again.
    googleMap = mapHolder.getMap();
    registerEventBus();
    setMarkerClickListeners();
    ComponentFactory.getInstance().getAppComponent().inject(this);
  }

  private void registerCameraListener() {
    googleMap.setOnCameraMoveListener(cameraMoveListener);
  }

  private void registerEventBus() {
    EventBus.getDefault().register(this);
  }

  private void setMarkerClickListeners() {
    googleMap.setOnMarkerClickListener(marker -> {
      // The helper is flagged on every marker click, including markers not tagged with a Station.
      mapHolder.setMarkerClicked(true);
      if (marker.getTag() instanceof Station) {
        Station place = (Station) marker.getTag();
        selectedMarker = marker;
        pumpFetcher.fetchPumpDetails(place.getPlaceId());
      }
      // Returning true consumes the click, so the map's default centering and info window do not
      // run; the info window appears only once pump details arrive.
      return true;
    });

    // The cast relies on every marker here carrying a Station tag, as addPumpMarkers sets.
    googleMap.setOnInfoWindowClickListener(marker -> showLocationDialog(mapsUrl + ((Station) marker.getTag()).getPlaceId()));
  }


  private void unregisterEventBus() {
    EventBus.getDefault().unregister(this);
  }

  /**
   * Needs the injected context for the renderer; refetching on camera moves starts only after this
   * call.
   */
  public void initMap() {
    googleMap = mapHolder.getMap();
    markerRenderer = new PumpMarkerRenderer(context);
    markerRenderer.setMap(googleMap);
    registerCameraListener();
  }

  boolean isShowingPumps() {
    return showingPumps;
  }

  public void onDestroy() {
    unregisterEventBus();
    // Logs how many markers were accumulated over the controller's life.
    AnalyticsTracker.logEvent("Veh_Detail_Events", "Petrol_Pump_Loaded", markers.size());
  }

  public void showFuelPumps() {
    for (Marker marker : markers) {
      marker.setVisible(true);
    }
    showingPumps = true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFuelPumpsReceived(PumpEvent busObject) {
    // The message text selects the branch; any other message is ignored.
    if (busObject.getMessage().equals("fuel_pumps_received_success")) {
      addPumpMarkers(((NearByStations) busObject.getObject()).getStations());
      // New markers are created hidden, so they appear only if pumps are currently shown.
      if (showingPumps) showFuelPumps();
    } else if (busObject.getMessage().equals("pump_details_received_success")) {
      markerRenderer.showPumpDetails((PumpDetails) busObject.getObject());
      // Details are shown on the last Station marker that was clicked.
      selectedMarker.showInfoWindow();
    }
  }

  private void addPumpMarkers(List<Station> stations) {
    for (Station place : stations) {
      String placeId = place.getId();
      boolean markerNotExist = true;
      // Linear scan per station, so the cost is stations times markers; duplicates are matched by
      // getId, while clicks use getPlaceId.
      for (Marker marker : this.markers) {
        if (placeId.equals(((Station) marker.getTag()).getId())) {
          markerNotExist = false;
        }
      }
      if (markerNotExist) {
        MarkerOptions markerOptions = new MarkerOptions().visible(false)
            .position(place.getGeometry().getLocation().getLatLng())
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fuel_pump_pointer_red_copy_4));

        Marker marker = googleMap.addMarker(markerOptions);
        marker.setTag(place);
        this.markers.add(marker);
      }
    }
  }

  public void hideFuelPumps() {
    for (Marker marker : this.markers) {
      marker.setVisible(false);
    }
    showingPumps = false;
  }

  private void showLocationDialog(String url) {
    navigator.showMessageDialog(context.getString(R.string.fuel_pump_location),
        url + " " + "\n" + context.getString(R.string.powered_by_ixlevio),
        context);
  }

  /**
   * Changes only the flag; unlike show/hide, marker visibility stays as it was.
   */
  void setShowingPumps(boolean showingPumps) {
    this.showingPumps = showingPumps;
  }
}
