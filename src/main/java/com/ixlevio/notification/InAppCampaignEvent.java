package com.ixlevio.notification;

import com.ixlevio.core.event.BaseEvent;

/**
 * An in-app campaign arrived for a screen ("dashboard_campaign_received").
 */
public class InAppCampaignEvent extends BaseEvent {

    public InAppCampaignEvent(String message) {
        super(message);
    }
}
