package com.ixlevio.deeplink

import android.content.Intent
import org.greenrobot.eventbus.EventBus

/**
 * Hands a link the app was opened with to the screen it is for, on the bus.
 */
class DeepLinkHandler {
    companion object {
        /** A link with a vehicle_id is for the vehicle detail screen. */
        fun handleDeeplink(intent: Intent) {
            val uri = intent.data ?: return
            if (uri.getQueryParameter("vehicle_id") != null) {
                EventBus.getDefault().post(DeepLinkEvent("vehicle_detail", uri))
            }
        }
    }
}
