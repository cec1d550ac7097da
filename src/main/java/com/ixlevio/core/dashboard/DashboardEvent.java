package com.ixlevio.core.dashboard;

import com.ixlevio.core.event.BaseEvent;

/**
 * Dashboard data changed ("whole_db_set": the wallets and cards are loaded).
 */
public class DashboardEvent extends BaseEvent {

    public DashboardEvent(String message) {
        super(message);
    }

    public DashboardEvent(String message, Object object) {
        super(message, object);
    }
}
