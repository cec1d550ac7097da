package com.ixlevio.datetimepicker

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.freedomcorp.R
import com.ixlevio.daterange.DateRangePicker
import com.ixlevio.daterange.TimeFormatter
import org.joda.time.DateTime
import java.util.TimeZone

/**
 * Picks a custom time range: a start and an end date (whole days at first), then, once both are set,
 * their times. The end date can't come before the start nor more than the picker's day range after it,
 * and both lie within the allowed window. Done returns RESULT_OK with the range (DateRangePicker.toIntent),
 * and nothing while the end comes before the start.
 */
class DateTimeRangePickerActivity : AppCompatActivity() {

    private val picker by lazy { DateRangePicker(TimeFormatter(this)) }
    private lateinit var startDate: TextView
    private lateinit var startTime: TextView
    private lateinit var endDate: TextView
    private lateinit var endTime: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_time_range_picker)
        setTitle(R.string.custom_time)
        picker.applyArguments(intent.extras ?: Bundle())
        startDate = findViewById(R.id.start_date)
        startTime = findViewById(R.id.start_time)
        endDate = findViewById(R.id.end_date)
        endTime = findViewById(R.id.end_time)
        startDate.setOnClickListener { pickDate(picker.startDateTime.value, picker.minDate.time, picker.maxDate.time, true) }
        endDate.setOnClickListener {
            val start = picker.startDateTime.value ?: DateTime(picker.minDate)
            val latest = start.plusDays(picker.maxDayRange).millis.coerceAtMost(picker.maxDate.time)
            pickDate(picker.endDateTime.value, start.withTimeAtStartOfDay().millis, latest, false)
        }
        startTime.setOnClickListener { pickTime(picker.startDateTime.value, picker.startTimeListener) }
        endTime.setOnClickListener { pickTime(picker.endDateTime.value, picker.endTimeListener) }
        findViewById<View>(R.id.done).setOnClickListener {
            if (picker.startDateTime.value != null && picker.endDateTime.value?.isBefore(picker.startDateTime.value) == false) {
                setResult(Activity.RESULT_OK, picker.toIntent())
                finish()
            }
        }
        render()
    }

    /** A start date begins its day and an end date ends it; the other end stays as it is. */
    private fun pickDate(shown: DateTime?, min: Long, max: Long, isStart: Boolean) {
        val day = shown ?: DateTime.now()
        val dialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            val picked = DateTime(year, month + 1, dayOfMonth, 0, 0)
            val start = if (isStart) picked else picker.startDateTime.value ?: picked
            val end = if (isStart) picker.endDateTime.value ?: picked.plusDays(1).minusMinutes(1)
            else picked.plusDays(1).minusMinutes(1)
            picker.setSelectedDates(listOf(start.toDate(), end.toDate()))
            render()
        }, day.year, day.monthOfYear - 1, day.dayOfMonth)
        dialog.datePicker.minDate = min
        dialog.datePicker.maxDate = max
        dialog.show()
    }

    private fun pickTime(shown: DateTime?, listener: TimePickerDialog.OnTimeSetListener) {
        val time = shown ?: return
        TimePickerDialog(this, { view, hour, minute ->
            listener.onTimeSet(view, hour, minute)
            render()
        }, time.hourOfDay, time.minuteOfHour, DateFormat.is24HourFormat(this)).show()
    }

    private fun render() {
        startDate.text = picker.startDateText.get() ?: getString(R.string.range_pick_date)
        endDate.text = picker.endDateText.get() ?: getString(R.string.range_pick_date)
        startTime.text = picker.startTimeText.get()
        endTime.text = picker.endTimeText.get()
        val times = if (picker.timePickerVisibility.get() && picker.showTimePicker.get() == true) View.VISIBLE else View.GONE
        startTime.visibility = times
        endTime.visibility = times
    }

    companion object {
        /**
         * The picker for a range starting at start..end within extremeStart..extremeEnd, at most
         * maxDays days long, in the time zone. Times are picked to the minute, so showSeconds shows
         * nothing more.
         */
        @JvmStatic
        fun buildIntent(
            context: Context?, timeZone: TimeZone, start: Long, end: Long, extremeStart: Long,
            extremeEnd: Long, maxDays: Int, showSeconds: Boolean
        ): Intent = Intent(context, DateTimeRangePickerActivity::class.java)
            .putExtra(DateRangePicker.getTimeZoneKey(), timeZone.id)
            .putExtra(DateRangePicker.getStartTimeKey(), start)
            .putExtra(DateRangePicker.getEndTimeKey(), end)
            .putExtra(DateRangePicker.getMinDateKey(), extremeStart)
            .putExtra(DateRangePicker.getMaxDateKey(), extremeEnd)
            .putExtra(DateRangePicker.getMaxDayRangeKey(), maxDays)
            .putExtra(DateRangePicker.getShowTimePickerKey(), true)
    }
}
