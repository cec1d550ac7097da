/*
 * Marker interface with no members, implemented by DatePickerFragment.
 */
package com.ixlevio.common.widget.date_time_picker

interface DatePickerView
