/*
 * Turns an array of preset codes into date-picker adapter items, each pairing a numeric id, a
 * label read through the given Context, and range values from the injected DatePickerInjector. The
 * view model fills its injected field from the shared component in its init block, before
 * buildDateRangeItems can be called. Items come out in the order of the input codes. Codes with no
 * matching branch add nothing.
 */
package com.ixlevio.common.widget.date_time_picker

import android.content.Context
import androidx.lifecycle.ViewModel
import com.freedomcorp.R
import com.ixlevio.reports.datepicker.DatePickerAdapterItem
import com.ixlevio.reports.datepicker.DatePickerInjector
import com.ixlevio.core.di.component.ComponentFactory
import javax.inject.Inject

class DateTimePickerViewModel : ViewModel() {

    init {
        // This runs during construction, so the lateinit field is set before any method can read
        // it; reading it without injection would throw UninitializedPropertyAccessException.
        ComponentFactory.getInstance().component.inject(this)
    }

    /**
     * Source of every range value used below, including lastHours(n) for the 6- and 12-hour
     * presets and two separate start/end pairs for the two custom presets.
     */
    @Inject
    lateinit var datePickerItemContainer: DatePickerInjector
    fun buildDateRangeItems(
        dateRanges: Array<CharSequence>,
        context: Context
    ): MutableList<DatePickerAdapterItem> {

        // A new list is built on each call, so callers can change the result without affecting
        // later calls.
        val dateItems = mutableListOf<DatePickerAdapterItem>()
        dateRanges.forEach {
            // Each element is compared by equality with the String codes. For example, ["1", "3",
            // "99"] gives two items with ids 1 and 3 in that order, and "99" is skipped. A
            // repeated code adds a repeated item.
            when (it) {
                "0" -> {
                    dateItems.add(
                        DatePickerAdapterItem(
                            0,
                            context.getString(R.string.last_1_hour),
                            datePickerItemContainer.last1Hour()
                        )
                    )
                }
                "1" -> {
                    dateItems.add(
                        DatePickerAdapterItem(
                            1,
                            context.getString(R.string.today),
                            datePickerItemContainer.today()
                        )
                    )
                }
                "2" -> {
                    dateItems.add(
                        DatePickerAdapterItem(
                            2,
                            context.getString(R.string.yesterday),
                            datePickerItemContainer.yesterday()
                        )
                    )
                }
                "3" -> {
                    dateItems.add(
                        DatePickerAdapterItem(
                            3,
                            context.getString(R.string.last_7_days),
                            datePickerItemContainer.last7Days()
                        )
                    )
                }
                "4" -> {
                    dateItems.add(
                        DatePickerAdapterItem(
                            4,
                            context.getString(R.string.last_30_days),
                            datePickerItemContainer.last30Days()
                        )
                    )
                }
                "5" -> {
                    // Code "5" gets id Int.MAX_VALUE rather than 5 and carries both customStart
                    // and customEnd. Code "14" uses the same id and label but takes the Alt
                    // start/end pair, so the two custom entries share an id and differ only in
                    // their range values.
                    dateItems.add(
                        DatePickerAdapterItem(
                            Int.MAX_VALUE,
                            context.getString(R.string.custom_time),
                            datePickerItemContainer.customStart(),
                            datePickerItemContainer.customEnd()
                        )
                    )
                }
                "6" -> dateItems.add(
                    DatePickerAdapterItem(
                        6,
                        context.getString(R.string.last_15_days),
                        datePickerItemContainer.last15Days()
                    )
                )
                "7" -> dateItems.add(
                    DatePickerAdapterItem(
                        7,
                        context.getString(R.string.last_month),
                        datePickerItemContainer.lastMonth()
                    )
                )
                "8" -> dateItems.add(
                    DatePickerAdapterItem(
                        8,
                        context.getString(R.string.this_month),
                        datePickerItemContainer.thisMonth()
                    )
                )
                "9" -> dateItems.add(
                    DatePickerAdapterItem(
                        9,
                        context.getString(R.string.this_week),
                        datePickerItemContainer.thisWeek()
                    )
                )
                "10" -> dateItems.add(
                    DatePickerAdapterItem(
                        10,
                        context.getString(R.string.last_week),
                        datePickerItemContainer.lastWeek()
                    )
                )
                "11" -> dateItems.add(
                    DatePickerAdapterItem(
                        11,
                        context.getString(R.string.last_6_hours),
                        datePickerItemContainer.lastHours(6)
                    )
                )
                "12" -> dateItems.add(
                    DatePickerAdapterItem(
                        12,
                        context.getString(R.string.last_12_hours),
                        datePickerItemContainer.lastHours(12)
                    )
                )
                "13" -> dateItems.add(
                    DatePickerAdapterItem(
                        13,
                        context.getString(R.string.all_text),
                        datePickerItemContainer.all()
                    )
                )
                "14" -> dateItems.add(
                    DatePickerAdapterItem(
                        Int.MAX_VALUE,
                        context.getString(R.string.custom_time),
                        datePickerItemContainer.customStartAlt(),
                        datePickerItemContainer.customEndAlt()
                    )
                )
            }
        }

        // The result is empty when the input is empty or no code matches.
        return dateItems
    }
}
