package com.ixlevio.cards.service;

import com.google.gson.annotations.SerializedName;

/**
 * The vehicle a card is linked to from now on.
 */
public class CardVehicleAssociationRequest {

    @SerializedName("vehicle_id")
    private final long vehicleId;

    public CardVehicleAssociationRequest(long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
