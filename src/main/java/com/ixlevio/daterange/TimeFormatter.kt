/*
 * Prints a DateTime's hour and minutes, following the device's 24-hour setting, which is checked
 * again on every call through the Context.
 */
package com.ixlevio.daterange

import android.content.Context
import android.text.format.DateFormat
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale

open class TimeFormatter(private val context: Context) {
    open fun format(dateTime: DateTime): String {
        val formatter = if (DateFormat.is24HourFormat(context)) {
            DateTimeFormat.forPattern("H:mm").withLocale(Locale.getDefault())
        } else {
            DateTimeFormat.forPattern("h:mm a").withLocale(Locale.getDefault())
        }
        return formatter.print(dateTime)
    }
}
