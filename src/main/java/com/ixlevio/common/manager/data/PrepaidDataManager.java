/*
 * Keeps one shared list of prepaid CardSummary entries and listens on the default EventBus for
 * single-card updates. When such an update arrives on the main thread, the card with the same id
 * is swapped into the list, and then a second event is posted for screens to react to.
 * getDataList, setDataList, getItemFromId and that swap all lock the same instance, so a swap
 * never interleaves with a lookup.
 */
package com.ixlevio.common.manager.data;

import com.ixlevio.core.event.BaseEvent;
import com.ixlevio.fuel.CardSummary;
import com.ixlevio.initlializer.notify.DataManagerEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's prepaid cards, loaded with the user's resources at start. A card that
 * PrepaidCardService fetches again takes its place, and the screens are told
 * ("notify_single_prepaid_card_updated_success").
 */
public class PrepaidDataManager {

    private static final PrepaidDataManager INSTANCE = new PrepaidDataManager();

    private List<CardSummary> dataList = new ArrayList<>();

    /**
     * Registering in the constructor means the instance receives events from the moment the class
     * first loads.
     */
    private PrepaidDataManager() {
        EventBus.getDefault().register(this);
    }

    public static PrepaidDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the held list itself, not a copy. Callers see later swaps, and their own changes
     * reach the held list outside the lock.
     */
    public synchronized List<CardSummary> getDataList() {
        return dataList;
    }

    public synchronized void setDataList(List<CardSummary> cards) {
        // A null argument becomes an empty list. Otherwise the input is copied, so later changes
        // to the caller's list do not reach the one held here.
        dataList = cards == null ? new ArrayList<>() : new ArrayList<>(cards);
    }

    /**
     * Null when no card has the id.
     */
    public synchronized CardSummary getItemFromId(Long id) {
        for (CardSummary card : dataList) {
            // Matches with equals on the boxed id: a Long of 5 matches a card whose id is 5L. With
            // duplicate ids, the first card in list order wins.
            if (card.getUniqueId().equals(id)) {
                return card;
            }
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataManagerEvent(DataManagerEvent event) {
        // Any other message is ignored, so this class reacts only to this one event type.
        if (event.getMessage().equals("data_single_prepaid_card_updated_success")) {
            CardSummary card = (CardSummary) event.getObject();
            synchronized (this) {
                // Replaces every card sharing the id, not just the first. When none matches, the
                // list is unchanged, yet the notify event below is still posted.
                dataList.replaceAll(held -> held.getUniqueId().equals(card.getUniqueId()) ? card : held);
            }
            EventBus.getDefault().post(new BaseEvent("notify_single_prepaid_card_updated_success"));
        }
    }
}
