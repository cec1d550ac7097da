package com.ixlevio.notification;

/**
 * A push message's data: what the notification shows and the deep link that tapping it opens.
 */
public class LocoPushNotification {

    private String title;
    private String desc;
    private String deeplink;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
