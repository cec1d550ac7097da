package com.ixlevio.common.manager.data;

import com.ixlevio.fuel.CardDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's fuel cards, loaded with the user's resources at start.
 */
public class FuelDataManager {

    private static final FuelDataManager INSTANCE = new FuelDataManager();

    private List<CardDetails> dataList = new ArrayList<>();

    public static FuelDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<CardDetails> getDataList() {
        return new ArrayList<>(dataList);
    }

    public synchronized void setDataList(List<CardDetails> cards) {
        dataList = cards == null ? new ArrayList<>() : new ArrayList<>(cards);
    }

    /**
     * Null when no card has the id.
     */
    public synchronized CardDetails getItemFromId(Long id) {
        for (CardDetails card : dataList) {
            if (card.getUniqueId().equals(id)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Puts the card in place of the held card of its id.
     */
    public synchronized void updateData(CardDetails card) {
        dataList.replaceAll(held -> held.getUniqueId().equals(card.getUniqueId()) ? card : held);
    }
}
