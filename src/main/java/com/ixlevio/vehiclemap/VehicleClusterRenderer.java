package com.ixlevio.vehiclemap;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.ixlevio.vehicle1.icon.model.IconFactory;
import com.ixlevio.vehiclemap.model.TrackedVehicle;

/**
 * Draws each vehicle outside a cluster with the user's vehicle icon, turned to its heading, titled
 * with its number and its last report time.
 */
public class VehicleClusterRenderer extends DefaultClusterRenderer<TrackedVehicle> {

    private final int iconRes;

    public VehicleClusterRenderer(Context context, GoogleMap map, ClusterManager<TrackedVehicle> clusterManager) {
        super(context, map, clusterManager);
        // Markers stand at their vehicles at once: the map looks a searched vehicle's marker up by
        // its position shortly after the camera stops.
        setAnimation(false);
        iconRes = new IconFactory(context).getSelectedIcon().getIconRes();
    }

    @Override
    protected void onBeforeClusterItemRendered(TrackedVehicle item, MarkerOptions markerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromResource(iconRes))
                .rotation(item.getOrientation())
                .title(item.getTitle())
                .snippet(item.getSnippet());
    }
}
