package com.ixlevio.initlializer.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fuel.CardDetails;
import com.ixlevio.fuel.CardSummary;

import java.util.List;

/**
 * The user's resources that the app loads at start (GET v2/all_resources): the permissions, the
 * FASTags, the prepaid cards and the fuel cards.
 */
public class InitialDataModel {

    @SerializedName("permissions")
    private PermissionsConfig permissions;

    @SerializedName("fastags")
    private List<FasTag> fastags;

    @SerializedName("prepaid_cards")
    private List<CardSummary> prepaidCards;

    @SerializedName("fuel_cards")
    private List<CardDetails> fuelCards;

    public PermissionsConfig getPermissions() {
        return permissions;
    }

    public List<FasTag> getFastags() {
        return fastags;
    }

    public List<CardSummary> getPrepaidCards() {
        return prepaidCards;
    }

    public List<CardDetails> getFuelCards() {
        return fuelCards;
    }
}
