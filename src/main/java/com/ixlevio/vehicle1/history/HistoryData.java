/*
 * Holds one history response: the coordinates, distance and time read by Gson from their JSON
 * names, plus a list of polyline points built from a location list on request. The points list is
 * not filled during parsing. InvalidateAndSetPolyLineDataList rebuilds it from whatever list it is
 * given.
 */
package com.ixlevio.vehicle1.history;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.landing.vehiclefragment.model.Location;

import java.util.ArrayList;
import java.util.List;

public class HistoryData {

    @SerializedName("coordinates")
    private List<Location> locationList;

    @SerializedName("distance")
    private float distance;

    @SerializedName("time")
    private long timeStamp;

    /**
     * Created in the constructor and only cleared and refilled afterwards, so getPolyLineDataList
     * returns the same list object every time.
     */
    private ArrayList<PolylineData> polyLineDataList;

    public HistoryData() {
        polyLineDataList = new ArrayList<>();
    }


    /**
     * A null argument throws NullPointerException on size(). An empty list leaves the points list
     * empty.
     */
    public void InvalidateAndSetPolyLineDataList(List<Location> locationMetaDataList) {

        int count = locationMetaDataList.size();

        // Old points are cleared first so that repeated calls replace the list instead of
        // appending to it.
        if (!polyLineDataList.isEmpty()) {
            polyLineDataList.clear();
        }

        for (int i = 0; i < count; i++) {
            PolylineData polylineData = new PolylineData();
            polylineData.setLatitude(locationMetaDataList.get(i).getLatitude());
            polylineData.setLongitude(locationMetaDataList.get(i).getLongitude());
            polylineData.setOrientation(locationMetaDataList.get(i).getOrientation());
            polylineData.setSpeed(locationMetaDataList.get(i).getSpeed());
            // The received timestamp is divided by 1000. For example, 5000 becomes 5.
            polylineData.setTimeStamp(locationMetaDataList.get(i).getReceivedTs() / 1000);
            polyLineDataList.add(polylineData);
        }
    }


    public float getDistance() {
        return distance;
    }

    public List<Location> getLocationList() {
        return locationList;
    }

    public ArrayList<PolylineData> getPolyLineDataList() {
        return polyLineDataList;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setLocationList(List<Location> locationList) {
        this.locationList = locationList;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
