package com.ixlevio.announcement;

/**
 * Says whether the dashboard's welcome announcement is on; it is on for every user, and the
 * dashboard shows it once.
 */
public class AnnouncementManager {

    public boolean isAnnouncementEnabled() {
        return true;
    }
}
