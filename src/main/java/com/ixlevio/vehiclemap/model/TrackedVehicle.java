/*
 * Gson shape of one vehicle's last report, also used as an item for map clustering. Its position,
 * title and snippet come from the reported coordinates, the vehicle number and a display string of
 * the report time. That string is not read from JSON: it stays null until setLastUpdated is
 * called, so a marker drawn before then has no snippet.
 */
package com.ixlevio.vehiclemap.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A vehicle's last reported position, as the server's tracking list gives it: one item of the
 * all-vehicles map's clusters.
 */
public class TrackedVehicle implements ClusterItem {

    @SerializedName("vehicle_id")
    private long vehicleId;

    @SerializedName("vehicle_number")
    private String vehicleNumber;

    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    @SerializedName("orientation")
    private float orientation;

    /**
     * Kept as the server sent it; the readable form lives in lastUpdated.
     */
    @SerializedName("received_ts")
    private long receivedTs;

    /** The report time as shown, set by the map. */
    private transient String lastUpdated;

    public long getVehicleId() {
        return vehicleId;
    }

    /**
     * Builds a new LatLng from the raw coordinates on each call.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public LatLng getPosition() {
        // Clustering reads positions through this, so items group by their reported coordinates.
        return getLatLng();
    }

    @Override
    public String getTitle() {
        return vehicleNumber;
    }

    @Override
    public String getSnippet() {
        return lastUpdated;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public long getReceivedTs() {
        return receivedTs;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getOrientation() {
        return orientation;
    }
}
