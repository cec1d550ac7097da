package com.ixlevio.wallet.model

/**
 * The picked date range as the server's "timeframe" ("start-end" in seconds).
 */
class TimeFilterModel {
    var value: String? = null
    var isSelectedDate = false
}
