package com.ixlevio.data.history;

import org.joda.time.DateTime;

/**
 * The time range a history or report screen shows before a range is picked: today so far.
 */
public class HistoryRepository {

    public long getStartTime() {
        return DateTime.now().withTimeAtStartOfDay().getMillis();
    }

    public long getEndTime() {
        return System.currentTimeMillis();
    }
}
