/*
 * Spinner of preset date ranges, configured from XML attributes, that posts each chosen range as a
 * DateTimeEvent on the default EventBus. onInflate reads labels, default position, duration and
 * row layouts, and onActivityCreated builds the adapter from the view model. Choosing the
 * range-picker item opens DateTimeRangePickerActivity, and an accepted result replaces any earlier
 * custom item at the top of the list with one holding the chosen start and end. selectedPosition
 * keeps the last confirmed choice so the spinner can be reset when the range picker is cancelled.
 */
package com.ixlevio.common.widget.date_time_picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.freedomcorp.R
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.model.LongPair
import com.ixlevio.daterange.DateRangePicker
import com.ixlevio.datetimepicker.DateTimeRangePickerActivity
import com.ixlevio.reports.datepicker.DatePickerAdapter
import com.ixlevio.reports.datepicker.DatePickerAdapterItem
import com.ixlevio.reports.datepicker.DatePickerInjector
import kotlinx.android.synthetic.main.date_picker_fragment.*
import org.greenrobot.eventbus.EventBus
import java.util.TimeZone
import javax.inject.Inject

class DatePickerFragment : Fragment(), DatePickerView {

    /**
     * Set by the init block at construction, before any lifecycle callback runs.
     */
    @Inject
    lateinit var injector: DatePickerInjector
    /**
     * Created in setupSpinner; reading it before onActivityCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DatePickerAdapter

    private var showSeconds: Boolean = false

    init {
        ComponentFactory.getInstance().getDatePickerComponent().inject(this)
    }

    private lateinit var viewModel: DateTimePickerViewModel
    /**
     * Stays -1 unless the XML gives a default or a selection is confirmed.
     */
    private var selectedPosition = -1
    private var defaultDuration: Int = 30
    private var spinnerItemLayout = R.layout.item_filter_spinner
    private var dropDownItemLayout = R.layout.item_text_spninner
    /**
     * Fallback labels, kept unless the XML supplies a non-empty text array.
     */
    private var items: Array<CharSequence> = arrayOf("0", "1", "2", "3", "4", "5")

    private fun setupSpinner() {
        adapter = DatePickerAdapter(
            date_spinner.context,
            viewModel.buildDateRangeItems(items, date_spinner.context),
            layoutInflater,
            dropDownItemLayout,
            spinnerItemLayout
        )
        date_spinner.adapter = adapter
        date_spinner.onItemSelectedListener = itemSelectedListener
        // Applies the XML default position, or -1 when none was given.
        date_spinner.setSelection(selectedPosition)
    }

    private fun initialize() {
        setupSpinner()
    }

    private val itemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {
        }

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            view?.let {
                // Each row view carries its DatePickerAdapterItem as its tag; the cast throws if a
                // row has none.
                val item = (it.tag as DatePickerAdapterItem)
                when {
                    // Int.MAX_VALUE marks the item that opens the range picker
                    item.type == Int.MAX_VALUE ->
                        showRangePicker(
                            item.timeStamps,
                            item.extremeTimeStamps
                        )
                    // -1 marks the custom time item
                    item.type == -1 ->
                        EventBus.getDefault().post(
                            DateTimeEvent(
                                DateTimeEvent.TIME_SELECTED,
                                item.timeStamps
                            )
                        )
                    // Reached for any ordinary item, and evaluating it strips the custom item.
                    // That item sits at index 0, so removing it moves every later item up by one
                    // and position - 1 points at the same entry: picking position 3 while a custom
                    // item exists selects and stores 2.
                    removeCustomItem() -> {
                        date_spinner.setSelection(position - 1)
                        setSelectedPosition(position - 1)
                        EventBus.getDefault().post(
                            DateTimeEvent(
                                DateTimeEvent.TIME_SELECTED,
                                item.timeStamps
                            )
                        )
                    }
                    else -> {
                        // No custom item was present, so the position still matches the list.
                        setSelectedPosition(position)
                        EventBus.getDefault().post(
                            DateTimeEvent(
                                DateTimeEvent.TIME_SELECTED,
                                item.timeStamps
                            )
                        )
                    }
                }
            }
        }
    }

    fun showRangePicker(
        customDefaultRange: LongPair<Long, Long>,
        extremeRange: LongPair<Long, Long>
    ) {
        // Opens the picker with the item's default range and outer bounds under request code 555,
        // which the result handler does not check.
        startActivityForResult(
            DateTimeRangePickerActivity.buildIntent(
                context,
                TimeZone.getDefault(),
                customDefaultRange.first,
                customDefaultRange.second,
                extremeRange.first,
                extremeRange.second,
                defaultDuration,
                showSeconds
            ), 555
        )
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    /**
     * @return if custom item is present
     * */
    fun removeCustomItem(): Boolean {
        // Rebuilds the list without items of type -1 and reports whether one was dropped; the
        // adapter's list is replaced even when nothing changed.
        val filteredAdapterItems: MutableList<DatePickerAdapterItem> = mutableListOf()

        var isCustomTimeItemPresent = false
        for (index in 0 until adapter.count) {
            adapter.getItem(index)?.let {
                if (it.type != -1)
                    filteredAdapterItems.add(it)
                else
                    isCustomTimeItemPresent = true
            }
        }
        adapter.items = filteredAdapterItems
        adapter.notifyDataSetChanged()
        return isCustomTimeItemPresent
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DateTimePickerViewModel::class.java)
        initialize()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On cancel the spinner returns to the last confirmed position, undoing the selection of
        // the range-picker item.
        if (resultCode == Activity.RESULT_OK) {
            handleActivityResult(requestCode, resultCode, data)
        } else {
            date_spinner.setSelection(selectedPosition)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.date_picker_fragment, container, false)
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Indices used below: 0 labels, 1 default position, 2 spinner row layout, 3 default
        // duration, 4 show seconds, 5 dropdown row layout.
        val attributes = context.obtainStyledAttributes(
            attrs,
            com.ixlevio.R.styleable.DatePickerFragment_MembersInjector
        )
        attributes.apply {

            getTextArray(0).let {
                // A null or empty array keeps the built-in labels.
                if (it?.isNotEmpty() == true) {
                    items = it
                }
            }

            if (hasValue(4)) {
                showSeconds =
                    getBoolean(4, false)
            }

            if (hasValue(1)) {
                selectedPosition =
                    getInteger(1, 0)
                // Checked after the labels are read, so the bound follows any XML labels; with the
                // six built-in labels a value of 6 throws.
                if (selectedPosition >= items.size) {
                    throw RuntimeException("Default selected position is not in bound")
                }
            }

            if (hasValue(3)) {
                defaultDuration =
                    getInteger(
                        3,
                        30
                    )
            }

            // A missing attribute keeps the current layout resource.
            spinnerItemLayout =
                getResourceId(2, spinnerItemLayout)

            dropDownItemLayout =
                getResourceId(
                    5,
                    dropDownItemLayout
                )

            // The TypedArray has to be recycled once it has been read.
            recycle()
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Missing extras come back as 0, not null, so these let blocks are skipped only when data
        // itself is null.
        data?.getLongExtra(DateRangePicker.getStartTimeKey(), 0)?.let { startCustom ->
            data.getLongExtra(DateRangePicker.getEndTimeKey(), 0)?.let { endCustom ->
                removeCustomItem()
                // The new item goes to index 0, which is why 0 is then selected and stored.
                addCustomTimeItem(startCustom, endCustom)
                date_spinner.setSelection(0)
                selectedPosition = 0
            }
        }
    }

    fun addCustomTimeItem(startTime: Long, endTime: Long) {
        // Type -1 marks the item as custom, so removeCustomItem and the selection listener
        // recognise it.
        adapter.addItem(
            0,
            DatePickerAdapterItem(
                -1, getString(R.string.custom_time),
                LongPair(startTime, endTime)
            )
        )
        adapter.notifyDataSetChanged()
    }
}
