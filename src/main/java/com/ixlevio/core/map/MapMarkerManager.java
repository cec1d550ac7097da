package com.ixlevio.core.map;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.freedomcorp.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.mapmarker.VehicleMarkerInfo;

/**
 * The info window of a cluster manager's vehicle markers: it shows the info set last (number,
 * address, last update).
 */
public class MapMarkerManager implements GoogleMap.InfoWindowAdapter {

    private VehicleMarkerInfo markerInfo;

    /**
     * The cluster manager's marker manager, which the map asks for its info windows, hands those of
     * the vehicle markers to this one.
     */
    public void attach(ClusterManager<?> clusterManager, GoogleMap googleMap) {
        clusterManager.getMarkerCollection().setInfoWindowAdapter(this);
    }

    public void setMarkerInfo(VehicleMarkerInfo markerInfo) {
        this.markerInfo = markerInfo;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (markerInfo == null) {
            return null;
        }
        View view = LayoutInflater.from(LocoApplication.getInstance()).inflate(R.layout.layout_vehicle_marker_info, null);
        ((TextView) view.findViewById(R.id.info_vehicle_number)).setText(markerInfo.getVehicleNumber());
        ((TextView) view.findViewById(R.id.info_address)).setText(markerInfo.getAddress());
        ((TextView) view.findViewById(R.id.info_last_updated)).setText(markerInfo.getLastUpdated());
        return view;
    }
}
