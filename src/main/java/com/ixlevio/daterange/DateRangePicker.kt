/*
 * Keeps a start/end date-time range as two Rx subjects and mirrors each into data-binding fields.
 * Calendar picks come in through setSelectedDates and time-dialog picks through the two listeners.
 * Each push reaches bindDateTime via the init subscriptions, which refresh text and visibility.
 * applyArguments reads limits, zone and an initial range from a Bundle. toIntent writes the range
 * back out under the same companion keys.
 */
package com.ixlevio.daterange

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import rx.Observable
import rx.functions.Func2
import rx.subjects.BehaviorSubject
import java.util.Date
import java.util.TimeZone

class DateRangePicker(private val timeFormatter: TimeFormatter) {
    val startDateText = ObservableField<String?>()
    val startTimeText = ObservableField<String?>()
    val endDateText = ObservableField<String?>()
    val endTimeText = ObservableField<String?>()
    val startVisibility = ObservableBoolean()
    val endVisibility = ObservableBoolean()
    val timePickerVisibility = ObservableBoolean()

    private val dateFormatter = DateTimeFormat.mediumDate()

    /**
     * Defaults to 30 and can only be replaced through applyArguments.
     */
    var maxDayRange = 30
        private set
    /**
     * Starts as the device zone. applyArguments replaces it, so min/max and seeded times are built
     * in the passed zone.
     */
    private var timeZone: TimeZone = TimeZone.getDefault()
    val startDateTime = BehaviorSubject.create<DateTime?>()
    val endDateTime = BehaviorSubject.create<DateTime?>()
    /**
     * Computed once at construction in the default zone: one month and one day before now.
     */
    var minDate: Date = DateTime.now(DateTimeZone.forTimeZone(timeZone)).minusMonths(1).minusDays(1).toDate()
        private set
    var maxDate: Date = DateTime.now(DateTimeZone.forTimeZone(timeZone)).toDate()
        private set
    val showTimePicker = ObservableField<Boolean>()

    /**
     * Does nothing until a start exists; keeps its date and zone and replaces only hour and
     * minute, leaving seconds untouched.
     */
    val startTimeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minutes ->
        startDateTime.value
                ?.withHourOfDay(hourOfDay)
                ?.withMinuteOfHour(minutes)
                ?.let {
                    startDateTime.onNext(it)
                }
    }

    val endTimeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minutes ->
        endDateTime.value
                ?.withHourOfDay(hourOfDay)
                ?.withMinuteOfHour(minutes)
                ?.let {
                    endDateTime.onNext(it)
                }
    }

    /**
     * Both subjects start empty, so these subscribers run only on the first onNext, including an
     * explicit null.
     */
    init {
        startDateTime.subscribe { dateTime ->
            bindDateTime(dateTime, startDateText, startTimeText, startVisibility)
        }

        endDateTime.subscribe { dateTime ->
            bindDateTime(dateTime, endDateText, endTimeText, endVisibility)
        }

        // Time pickers are shown only once both the start and the end are chosen.
        Observable.combineLatest<DateTime?, DateTime?, Boolean>(startDateTime, endDateTime, BothSetPredicate)
                .subscribe { timePickerVisibility.set(it) }
    }

    /**
     * A null dateTime hides the row and clears both texts, so an empty selection blanks the
     * display rather than leaving stale text.
     */
    fun bindDateTime(dateTime: DateTime?, dateText: ObservableField<String?>, timeText: ObservableField<String?>, visibility: ObservableBoolean) {
        dateTime?.let {
            visibility.set(true)
            dateText.set(dateFormatter.print(dateTime))
            timeText.set(timeFormatter.format(dateTime))
        } ?: run {
            visibility.set(false)
            dateText.set(null)
            timeText.set(null)
        }
    }

    /**
     * Times are written as epoch millis and the zone as its id.
     */
    fun toIntent(): Intent {
        return Intent()
                .putExtra(startTimeKey, startDateTime.value?.millis)
                .putExtra(endTimeKey, endDateTime.value?.millis)
                .putExtra(timeZoneKey, timeZone.id)
    }

    /**
     * An empty list pushes null into both subjects, which hides both rows and the time pickers.
     */
    fun setSelectedDates(selectedDates: List<Date>) {
        if (selectedDates.isEmpty()) {
            startDateTime.onNext(null)
            endDateTime.onNext(null)
        } else {

            // Shadows the field with a Joda zone built from it.
            val timeZone = DateTimeZone.forTimeZone(timeZone)

            fun firstDateTime(): DateTime {
                return DateTime(selectedDates.first().time, timeZone)
            }

            // An already chosen start or end keeps its zone.
            var startDT = if (startDateTime.hasValue()) {
                // withZone keeps the instant and changes only the zone used for display and for
                // later hour or minute edits.
                firstDateTime().withZone(startDateTime.value?.zone ?: timeZone)
            } else {
                firstDateTime()
            }

            startDateTime.onNext(startDT)
            // With one date, start and end are the same instant; with [d1, d2, d3] the start is d1
            // and the end is d3, and middle dates are ignored.
            var endDT = if (selectedDates.size == 1) {

                firstDateTime()

            } else {

                DateTime(selectedDates.last().time, timeZone)
            }

            endDT =
                    if (endDateTime.hasValue()) {
                        endDT.withZone(endDateTime.value?.zone ?: timeZone)
                    } else {
                        endDT
                    }

            endDateTime.onNext(endDT)
        }
    }

    private object BothSetPredicate : Func2<DateTime?, DateTime?, Boolean> {
        override fun call(b1: DateTime?, b2: DateTime?) = b1 != null && b2 != null
    }

    /**
     * Each key falls back to the current value. The zone is read first so that every later
     * DateTime is built in it.
     */
    fun applyArguments(arguments: Bundle) {
        val timeZoneId = arguments.getString(timeZoneKey, timeZone.id)
        val minDateMillis = arguments.getLong(minDateKey, minDate.time)
        val maxDateMillis = arguments.getLong(maxDateKey, maxDate.time)
        timeZone = TimeZone.getTimeZone(timeZoneId)
        minDate = DateTime(minDateMillis, DateTimeZone.forTimeZone(timeZone)).toDate()
        maxDate = DateTime(maxDateMillis, DateTimeZone.forTimeZone(timeZone)).toDate()
        showTimePicker.set(arguments.getBoolean(showTimePickerKey, showTimePicker.get() ?: false))
        maxDayRange = arguments.getInt(maxDayRangeKey, maxDayRange)

        // containsKey guards these reads, since getLong would otherwise give 0 and set the range
        // to the epoch.
        if (arguments.containsKey(startTimeKey)) {
            startDateTime.onNext(DateTime(arguments.getLong(startTimeKey), DateTimeZone.forTimeZone(timeZone)))
        }
        if (arguments.containsKey(endTimeKey)) {
            endDateTime.onNext(DateTime(arguments.getLong(endTimeKey), DateTimeZone.forTimeZone(timeZone)))
        }
    }

    /**
     * The same keys are read by applyArguments and written by toIntent; the getters expose them to
     * callers building or reading those bundles and intents.
     */
    companion object {
        private val startTimeKey = "startTimeInMillis"
        private val endTimeKey = "endTimeInMillis"
        private val minDateKey = "minDateInMillis"
        private val maxDateKey = "maxDateInMillis"
        private val showTimePickerKey = "showTimePicker"
        private val maxDayRangeKey = "max_day_range"
        private val timeZoneKey = "timeZone"

        fun getStartTimeKey(): String = startTimeKey

        fun getEndTimeKey(): String = endTimeKey

        fun getMinDateKey(): String = minDateKey

        fun getMaxDateKey(): String = maxDateKey

        fun getShowTimePickerKey(): String = showTimePickerKey

        fun getMaxDayRangeKey(): String = maxDayRangeKey

        fun getTimeZoneKey(): String = timeZoneKey
    }
}
