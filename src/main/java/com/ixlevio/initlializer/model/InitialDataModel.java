package com.ixlevio.initlializer.model;

import com.google.gson.annotations.SerializedName;
import com.ixlevio.accesscontrol.model.PermissionsConfig;
import com.ixlevio.document.model.category.DocumentCategory;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fuel.CardDetails;
import com.ixlevio.fuel.CardSummary;

import java.util.List;

/**
 * The user's resources that the app loads at start (GET v2/all_resources): the permissions, the
 * FASTags, the prepaid cards, the fuel cards and the kinds of vehicle document.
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

    @SerializedName("document_types")
    private List<DocumentCategory> documentCategories;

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

    public List<DocumentCategory> getDocumentCategories() {
        return documentCategories;
    }
}
