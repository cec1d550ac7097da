package com.ixlevio.feature.dashboard.helper;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.application.LocoApplication;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.inapp.notification.InAppNotifManager;
import com.ixlevio.landing.dashboard.model.InAppNotifResponse;
import com.ixlevio.landing.landingdashboard.model.DashboardBannersResponse;
import com.ixlevio.notification.InAppCampaignEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches what the dashboard shows besides the vehicles and posts it as sticky events, so a
 * dashboard that registers later still gets it.
 */
public class NotificationHelper {

    private final IxlevioApiService apiService;

    public NotificationHelper(IxlevioApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Posts BalanceEvent "dashboard_banner_card_received" with the banners, or
     * "dashboard_banner_card_declined" with the text to show when they can't be had.
     */
    public void fetchBanners() {
        apiService.getDashboardBanners().enqueue(new Callback<DashboardBannersResponse>() {
            @Override
            public void onResponse(Call<DashboardBannersResponse> call, Response<DashboardBannersResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    EventBus.getDefault().postSticky(new BalanceEvent("dashboard_banner_card_received", response.body()));
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<DashboardBannersResponse> call, Throwable t) {
                EventBus.getDefault().postSticky(new BalanceEvent("dashboard_banner_card_declined",
                        LocoApplication.getInstance().getString(R.string.banners_not_loaded)));
            }
        });
    }

    /**
     * Keeps the active campaign in InAppNotifManager and posts InAppCampaignEvent
     * "dashboard_campaign_received" when it may be shown this session.
     */
    public void fetchInAppCampaign() {
        InAppNotifManager.setCampaignFetched(true);
        apiService.getActiveCampaign().enqueue(new Callback<InAppNotifResponse>() {
            @Override
            public void onResponse(Call<InAppNotifResponse> call, Response<InAppNotifResponse> response) {
                InAppNotifResponse campaign = response.body();
                if (response.isSuccessful() && campaign != null
                        && InAppNotifManager.INSTANCE.updateCampaign(campaign.getId(), campaign.getNumberOfSessions())) {
                    InAppNotifManager.INSTANCE.setNotifResponse(campaign);
                    EventBus.getDefault().postSticky(new InAppCampaignEvent("dashboard_campaign_received"));
                }
            }

            @Override
            public void onFailure(Call<InAppNotifResponse> call, Throwable t) {
            }
        });
    }
}
