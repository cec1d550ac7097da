/*
 * Posts each push message as its own system notification on the updates channel, then logs an
 * analytics event carrying its title. Each call takes a new id from nextId, so notifications stack
 * instead of replacing each other. The same id serves as the PendingIntent request code, which
 * keeps each tap's deeplink extra apart under FLAG_UPDATE_CURRENT.
 */
package com.ixlevio.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.freedomcorp.R
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.core.analytics.AnalyticsTracker
import com.ixlevio.notification.receivers.DeepLinkReceiver

/**
 * Shows push messages. Tapping one broadcasts its deep link to DeepLinkReceiver.
 */
object LocoNotificationManager {

    const val KEY_PENDING_DEEPLINK = "pending_deeplink"
    private const val CHANNEL_ID = "updates"
    /**
     * Starts at 1 in each process, so ids begin again after the process restarts.
     */
    private var nextId = 1

    val context: Context
        get() = LocoApplication.getInstance()

    fun showAndLogNotification(notification: LocoPushNotification) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O on; creating one with an existing id again is
        // allowed, so doing it on every call keeps the channel present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_updates), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Read and incremented before building, so the notification and its tap intent share this
        // id.
        val id = nextId++
        val tap = Intent(context, DeepLinkReceiver::class.java).putExtra("deeplink", notification.getDeeplink())
        val shown = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getDesc())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, tap,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                .build()
        manager.notify(id, shown)
        // Logged only after notify returns, with the title appended to the event name.
        AnalyticsTracker.track("Notification_Shown " + notification.getTitle())
    }
}
