package com.ixlevio.common.manager.data;

import com.ixlevio.fuel.CardSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's prepaid cards, loaded with the user's resources at start.
 */
public class PrepaidDataManager {

    private static final PrepaidDataManager INSTANCE = new PrepaidDataManager();

    private List<CardSummary> dataList = new ArrayList<>();

    public static PrepaidDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<CardSummary> getDataList() {
        return dataList;
    }

    public synchronized void setDataList(List<CardSummary> cards) {
        dataList = cards == null ? new ArrayList<>() : new ArrayList<>(cards);
    }
}
