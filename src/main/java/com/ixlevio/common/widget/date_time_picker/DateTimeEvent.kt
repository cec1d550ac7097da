/*
 * Named event with a payload; a null name throws on construction.
 */
package com.ixlevio.common.widget.date_time_picker

import com.ixlevio.core.event.BaseEvent

class DateTimeEvent(name: String?, data: Any?) : BaseEvent(name!!, data) {
    companion object {
        const val TIME_SELECTED = "time_selected"
    }
}
