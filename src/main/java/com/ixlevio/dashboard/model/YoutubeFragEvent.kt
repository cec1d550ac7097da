/*
 * Defines an event type and its dismiss message constant for a dialog.
 */
package com.ixlevio.dashboard.model

import com.ixlevio.core.event.BaseEvent

class YoutubeFragEvent(message: String) : BaseEvent(message) {
    companion object {
        const val ON_YOUTUBE_DIALOG_DISMISS = "ON_YOUTUBE_DIALOG_DISMISS"
    }
}
