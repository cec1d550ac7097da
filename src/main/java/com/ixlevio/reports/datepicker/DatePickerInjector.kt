package com.ixlevio.reports.datepicker

import com.ixlevio.core.model.LongPair
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

/**
 * The time ranges (epoch milliseconds, start and end) of the date-range spinner's entries, as of now.
 */
class DatePickerInjector {

    private fun range(start: DateTime, end: DateTime = DateTime.now()) = LongPair(start.millis, end.millis)

    private fun startOfToday() = DateTime.now().withTimeAtStartOfDay()

    private fun startOfWeek() = startOfToday().withDayOfWeek(DateTimeConstants.MONDAY)

    private fun startOfMonth() = startOfToday().withDayOfMonth(1)

    fun lastHours(hours: Int) = range(DateTime.now().minusHours(hours))

    fun last1Hour() = lastHours(1)

    fun today() = range(startOfToday())

    fun yesterday() = range(startOfToday().minusDays(1), startOfToday())

    fun last7Days() = range(DateTime.now().minusDays(7))

    fun last15Days() = range(DateTime.now().minusDays(15))

    fun last30Days() = range(DateTime.now().minusDays(30))

    fun thisWeek() = range(startOfWeek())

    fun lastWeek() = range(startOfWeek().minusWeeks(1), startOfWeek())

    fun thisMonth() = range(startOfMonth())

    fun lastMonth() = range(startOfMonth().minusMonths(1), startOfMonth())

    fun all() = range(DateTime(0))

    /** The range the custom entry's picker starts from. */
    fun customStart() = today()

    /** The widest range the custom entry's picker allows. */
    fun customEnd() = range(DateTime.now().minusMonths(1).minusDays(1))

    fun customStartAlt() = last7Days()

    fun customEndAlt() = range(DateTime.now().minusYears(1))
}
