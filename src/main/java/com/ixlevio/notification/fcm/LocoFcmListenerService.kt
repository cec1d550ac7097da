/*
 * Handles incoming Firebase Cloud Messaging pushes and token refreshes. A data payload is shown
 * through LocoNotificationManager only when the user is logged in and the payload parses into a
 * LocoPushNotification with a title or description. A new token is always stored in prefs. It is
 * passed to FcmDeviceRegistrar for server registration only for a logged-in user. The injected
 * fields are filled in the init block, so both callbacks can use them.
 */
package com.ixlevio.notification.fcm

import com.crashlytics.android.Crashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixlevio.common.ErrorLogger
import com.ixlevio.core.analytics.AnalyticsTracker
import com.ixlevio.core.di.component.ComponentFactory
import com.ixlevio.prefs.AppPrefs
import com.ixlevio.common.utils.UserUtil
import com.ixlevio.notification.LocoNotificationManager
import com.ixlevio.notification.LocoPushNotification
import com.ixlevio.notification.fcmregistration.FcmDeviceRegistrar
import javax.inject.Inject

class LocoFcmListenerService : FirebaseMessagingService() {

    private val sharedPrefs: AppPrefs = AppPrefs.getNonDeleting()

    @Inject
    lateinit var fcmDeviceRegistrar: FcmDeviceRegistrar

    @Inject
    lateinit var userUtil: UserUtil

    @Inject
    lateinit var gson: Gson

    /**
     * Injection runs at construction, before onMessageReceived or onNewToken can read the lateinit
     * fields; without it those reads would throw UninitializedPropertyAccessException.
     */
    init {
        ComponentFactory.getInstance().serviceComponent.inject(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Counted for every delivered message, including those later dropped for a logged-out user
        // or an empty payload.
        AnalyticsTracker.track("Notification_Received")
        if (!userUtil.isLoggedIn()) return
        if (message.data.isNotEmpty()) {
            val notificationData = message.data
            try {
                // message.data is a string map; turning it into JSON and parsing that lets Gson
                // map payload keys onto LocoPushNotification fields, and any parse failure lands
                // in the catch below.
                val jsonString = gson.toJson(notificationData)
                val notification: LocoPushNotification = gson.fromJson(jsonString, LocoPushNotification::class.java)
                val title = notification.getTitle()
                val desc = notification.getDesc()
                // A payload such as {"foo":"x"} yields no title and no desc, so nothing is shown
                // and the raw JSON is reported as an exception instead.
                if (title.isNullOrBlank() && desc.isNullOrBlank()) {
                    val exception = RuntimeException(jsonString)
                    Crashlytics.logException(exception)
                } else {
                    LocoNotificationManager.showAndLogNotification(notification)
                }
            } catch (ex: Exception) {
                ErrorLogger.log(ex)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Saved even when logged out; only the server registration below waits for a login.
        sharedPrefs.putStringAlt("fcm_token", token)
        if (userUtil.isLoggedIn()) {
            if (token.isNotEmpty()) {
                fcmDeviceRegistrar.registerToken(token)
            } else {
                ErrorLogger.log(TokenEmptyException("FCM Generated Empty Token"))
            }
        }
    }
}
