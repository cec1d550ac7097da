/*
 * An event carried on the shared EventBus, where the message string, one of the four constants
 * below, tells subscribers how to read the attached object.
 */
package com.ixlevio.assetlocator

import com.ixlevio.core.event.BaseEvent

class LocatorEvent(message: String, `object`: Any) : BaseEvent(message, `object`) {

    companion object {
        const val ON_PLACE_SELECTED = "on_place_selected"
        const val ON_NAL_RESPONSE_FAILURE = "on_nal_response_failure"
        const val ON_NAL_RESPONSE_SUCCESS = "on_nal_response_success"
        const val ON_VEHICLE_SELECTED = "on_vehicle_selected"
    }
}
