/*
 * Camera callback that reclusters the activity's vehicles when a search-driven camera animation
 * finishes; a cancelled animation does nothing.
 */
package com.ixlevio;

import com.google.android.gms.maps.GoogleMap;

class ClusterCameraCallback implements GoogleMap.CancelableCallback {
  final AllVehicleMapActivity activity;

  ClusterCameraCallback(AllVehicleMapActivity activity) {
    this.activity = activity;
  }

  @Override public void onFinish() {
    activity.clusterManager.cluster();
  }

  @Override public void onCancel() {

  }
}
