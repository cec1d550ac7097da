/*
 * Builds the card screen's tab list from the shared prepaid, fuel and FasTag data managers.
 * Prepaid and fuel tabs appear only when their lists are non-empty, while the FasTag and
 * expense-card tabs are always added, so the list holds two to four tabs in id order 2, 3, 4, 5.
 * Each subtitle is its list's size, except the expense tab's dash.
 */
package com.ixlevio.card.tabs;

import android.content.Context;

import com.freedomcorp.R;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.FuelDataManager;
import com.ixlevio.common.manager.data.PrepaidDataManager;
import com.ixlevio.common.model.ActionableTab;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fuel.CardDetails;
import com.ixlevio.fuel.CardSummary;

import java.util.ArrayList;
import java.util.List;

public class CardTabFactory {
    public static ArrayList<ActionableTab> buildTabs(final Context context) {
        List<CardSummary> prepaidCards = PrepaidDataManager.getInstance().getDataList();
        List<CardDetails> fuelCards = FuelDataManager.getInstance().getDataList();
        List<FasTag> fasTags = FasTagDataManager.getInstance().getDataList();

        ArrayList<ActionableTab> tabs = new ArrayList<>();
        ActionableTab tab;

        if (prepaidCards.size() > 0) {
            tab = new ActionableTab();
            tab.setId(2);
            tab.setName(context.getString(R.string.prepaid_texxt));
            tab.setType((byte) 1);
            tab.setRightDivider(true);
            tabs.add(tab);
            // The subtitle is set after the tab is added; this works because the list holds the
            // same object, not a copy.
            tab.setSubTitle(String.valueOf(prepaidCards.size()));
        }

        if (fuelCards.size() > 0) {
            tab = new ActionableTab();
            tab.setId(3);
            tab.setName(context.getString(R.string.fuel_text));
            tab.setType((byte) 1);
            tab.setRightDivider(true);
            tabs.add(tab);
            tab.setSubTitle(String.valueOf(fuelCards.size()));

        }
        tab = new ActionableTab();
        tab.setId(4);
        tab.setName(context.getString(R.string.fastag_text));
        tab.setType((byte) 1);
        tab.setRightDivider(true);
        tabs.add(tab);
        // Shows 0 when there are no FasTags, since this tab is added regardless of the count.
        tab.setSubTitle(String.valueOf(fasTags.size()));

        tab = new ActionableTab();
        tab.setId(5);
        tab.setName(context.getString(R.string.expense_card));
        tab.setType((byte) 1);
        tab.setRightDivider(true);
        tabs.add(tab);
        tab.setSubTitle("-");

        return tabs;
    }


}
