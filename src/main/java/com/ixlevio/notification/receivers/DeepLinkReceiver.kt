/*
 * Handles a notification-open broadcast. It logs the open and routes the intent's "deeplink"
 * extra. In the foreground the link opens at once. Otherwise it is saved in default prefs under
 * KEY_PENDING_DEEPLINK and the main screen is launched.
 */
package com.ixlevio.notification.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.core.navigation.VehicleNavigator
import com.ixlevio.prefs.AppPrefs
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.notification.NotificationDataUtil
import javax.inject.Inject

class DeepLinkReceiver : BroadcastReceiver() {

    @Inject
    lateinit var activityNavigator: VehicleNavigator

    override fun onReceive(context: Context?, intent: Intent?) {
        NotificationDataUtil.logNotificationOpenedEvent(intent)
        // Injection must happen before activityNavigator is read below.
        ComponentFactory.getInstance().appComponent.inject(this)
        val deeplink = intent?.getStringExtra("deeplink")
        if (LocoApplication.getInstance().isAppForeground) activityNavigator.openDeepLink(context, deeplink)
        else {
            // A missing extra or null intent stores null here as it is.
            AppPrefs.getDefault().putString(LocoNotificationManager.KEY_PENDING_DEEPLINK, deeplink)
            activityNavigator.openMainScreen(context)
        }
    }
}
