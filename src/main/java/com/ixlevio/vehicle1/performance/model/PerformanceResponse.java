/*
 * Gson shape of the performance answer: the list of cards, which is null when the key is missing.
 */
package com.ixlevio.vehicle1.performance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PerformanceResponse {

    @SerializedName("cards")
    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
