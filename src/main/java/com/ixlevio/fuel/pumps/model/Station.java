/*
 * Gson model of one places-search result: its id, place id and a nested geometry whose location
 * yields a maps LatLng. Missing lat or lng fields stay 0, and a missing geometry leaves
 * getGeometry null.
 */
package com.ixlevio.fuel.pumps.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

/**
 * A fuel station of the places search, with where it is.
 */
public class Station {

    public static class Geometry {

        @SerializedName("location")
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {

        @SerializedName("lat")
        private double latitude;

        @SerializedName("lng")
        private double longitude;

        /**
         * Builds a new LatLng on each call; LatLng clamps latitude to -90..90 and wraps longitude,
         * so lng 190 becomes -170.
         */
        public LatLng getLatLng() {
            return new LatLng(latitude, longitude);
        }
    }

    @SerializedName("id")
    private String id;

    @SerializedName("place_id")
    private String placeId;

    @SerializedName("geometry")
    private Geometry geometry;

    public String getId() {
        return id;
    }

    public String getPlaceId() {
        return placeId;
    }

    public Geometry getGeometry() {
        return geometry;
    }
}
