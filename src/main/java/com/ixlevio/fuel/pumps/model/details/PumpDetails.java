/*
 * Gson model of a places details answer; each getter reads through the nested result, so it throws
 * NullPointerException when the answer had no result object.
 */
package com.ixlevio.fuel.pumps.model.details;

import com.google.gson.annotations.SerializedName;

/**
 * A fuel station's name and address, as the places details answer.
 */
public class PumpDetails {

    public static class Result {

        @SerializedName("place_id")
        private String placeId;

        @SerializedName("name")
        private String name;

        @SerializedName("formatted_address")
        private String address;
    }

    @SerializedName("result")
    private Result result;

    public String getPlaceId() {
        return result.placeId;
    }

    public String getName() {
        return result.name;
    }

    public String getAddress() {
        return result.address;
    }
}
