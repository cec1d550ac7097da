package com.ixlevio.reports.model;

import com.google.gson.annotations.SerializedName;

/**
 * A report of a vehicle, by its card type (3 is the movements report).
 */
public class ReportCardData {

    @SerializedName("card_type")
    private int cardType;

    @SerializedName("title")
    private String title;

    public int getCardType() {
        return cardType;
    }

    public String getTitle() {
        return title;
    }
}
