/*
 * Backs the date-range spinner: the closed spinner and its dropdown share one row builder and
 * differ only in the layout used, and entries can be inserted at an index after creation.
 */
package com.ixlevio.reports.datepicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/**
 * The date-range spinner's entries, each row a TextView (from the given layouts) showing the title and
 * carrying its entry as its tag.
 */
class DatePickerAdapter(
    private val context: Context,
    var items: MutableList<DatePickerAdapterItem>,
    private val inflater: LayoutInflater,
    private val dropDownLayout: Int,
    private val spinnerLayout: Int
) : BaseAdapter() {

    /**
     * Inserts at the index, shifting later entries; the index must be from 0 to count, or add
     * throws.
     */
    fun addItem(index: Int, item: DatePickerAdapterItem) = items.add(index, item)

    override fun getCount() = items.size

    /**
     * An out-of-range position gives null instead of throwing.
     */
    override fun getItem(position: Int): DatePickerAdapterItem? = items.getOrNull(position)

    /**
     * Ids are positions, so an entry's id changes when one is inserted before it.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?) =
        row(position, convertView, parent, spinnerLayout)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?) =
        row(position, convertView, parent, dropDownLayout)

    private fun row(position: Int, convertView: View?, parent: ViewGroup?, layout: Int): View {
        // A recycled row is reused whatever layout it came from; each layout's root must be a
        // TextView, or the cast fails.
        val row = (convertView ?: inflater.inflate(layout, parent, false)) as TextView
        row.text = items[position].title
        // The tag lets a listener read the chosen entry straight from the row view.
        row.tag = items[position]
        return row
    }
}
