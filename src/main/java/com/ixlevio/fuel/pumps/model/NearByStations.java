package com.ixlevio.fuel.pumps.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fuel stations near a point, as the places search answers.
 */
public class NearByStations {

    @SerializedName("results")
    private List<Station> stations;

    public List<Station> getStations() {
        return stations;
    }
}
