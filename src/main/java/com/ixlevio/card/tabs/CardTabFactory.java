package com.ixlevio.card.tabs;

import android.content.Context;

import com.freedomcorp.R;
import com.ixlevio.card.filter.BlockedCardFilter;
import com.ixlevio.card.filter.CardTypeFilter;
import com.ixlevio.card.filter.NoVehicleCardFilter;
import com.ixlevio.card.filter.PrepaidCardFilter;
import com.ixlevio.card.filter.Type5CardFilter;
import com.ixlevio.card.filter.Type6CardFilter;
import com.ixlevio.common.base.Filter;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.FuelDataManager;
import com.ixlevio.common.manager.data.PrepaidDataManager;
import com.ixlevio.common.model.ActionableTab;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fuel.CardDetails;
import com.ixlevio.fuel.CardSummary;
import com.ixlevio.landing.cardfragment.model.CardConfig;

import java.util.ArrayList;
import java.util.List;

public class CardTabFactory {
    /**
     * The tabs reflect each data manager's list at the moment of the call, and nothing here
     * refreshes them later.
     */
    public static ArrayList<ActionableTab> buildTabs(final Context context) {
        List<CardSummary> prepaidCards = PrepaidDataManager.getInstance().getDataList();
        List<CardDetails> fuelCards = FuelDataManager.getInstance().getDataList();
        List<FasTag> fasTags = FasTagDataManager.getInstance().getDataList();

        Filter<CardConfig> matchesPrepaidCard = new PrepaidCardFilter();
        Filter<CardConfig> matchesThirdParty = new CardTypeFilter();
        Filter<CardConfig> hasNoVehicle = new NoVehicleCardFilter();
        Filter<CardConfig> isNotBlocked = new BlockedCardFilter();
        Filter<CardConfig> isFastag = new Type5CardFilter();
        Filter<CardConfig> isExpesnse = new Type6CardFilter();
        // Tabs come out in the order prepaid (2), fuel (3), FasTag (4), expense (5). Ids stay
        // fixed when earlier tabs are skipped, so a tab's list position and its id can differ.
        ArrayList<ActionableTab> pricingComponents = new ArrayList<>();
        ActionableTab pricingComponent = new ActionableTab();

        // The prepaid and fuel tabs appear only when their lists are non-empty. The subtitle shows
        // the count, so three prepaid cards give "3".
        if (prepaidCards.size() > 0) {
            pricingComponent = new ActionableTab();
            pricingComponent.setId(2);
            pricingComponent.setName(context.getString(R.string.prepaid_texxt));
            pricingComponent.setType((byte) 1);
            pricingComponent.setRightDivider(true);
            pricingComponents.add(pricingComponent);
            // Setting the subtitle after add still reaches the listed tab, because the list holds
            // this same object.
            pricingComponent.setSubTitle(String.valueOf(prepaidCards.size()));
        }

        if (fuelCards.size() > 0) {
            pricingComponent = new ActionableTab();
            pricingComponent.setId(3);
            pricingComponent.setName(context.getString(R.string.fuel_text));
            pricingComponent.setType((byte) 1);
            pricingComponent.setRightDivider(true);
            pricingComponents.add(pricingComponent);
            pricingComponent.setSubTitle(String.valueOf(fuelCards.size()));

        }
        // The FasTag tab is always added, and with no tags its subtitle is "0".
        pricingComponent = new ActionableTab();
        pricingComponent.setId(4);
        pricingComponent.setName(context.getString(R.string.fastag_text));
        pricingComponent.setType((byte) 1);
        pricingComponent.setRightDivider(true);
        pricingComponents.add(pricingComponent);
        pricingComponent.setSubTitle(String.valueOf(fasTags.size()));

        // The expense tab is always added last and has no count, so its subtitle is a fixed dash.
        pricingComponent = new ActionableTab();
        pricingComponent.setId(5);
        pricingComponent.setName(context.getString(R.string.expense_card));
        pricingComponent.setType((byte) 1);
        pricingComponent.setRightDivider(true);
        pricingComponents.add(pricingComponent);
        pricingComponent.setSubTitle("-");

        return pricingComponents;
    }


}
