package com.ixlevio.reports.datepicker

import com.ixlevio.core.model.LongPair

/**
 * One entry of the date-range spinner: its kind (type), its title, the range it picks and, for the entry
 * that opens the range picker, the widest range allowed there.
 */
class DatePickerAdapterItem(
    val type: Int,
    val title: String,
    val timeStamps: LongPair<Long, Long>,
    val extremeTimeStamps: LongPair<Long, Long> = timeStamps
)
