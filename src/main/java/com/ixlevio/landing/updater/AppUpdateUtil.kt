package com.ixlevio.landing.updater

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.landing.updater.model.UpdateResponse
import com.ixlevio.prefs.AppPrefs

/**
 * Decides on updates: the server's last version answer (kept by AppUpdateIntentService) says
 * whether one is due and whether it is forced; Play Core's update info then picks the flow.
 */
class AppUpdateUtil(private val listener: AppUpdateListener) {

    interface AppUpdateListener {
        fun isImmediateUpdate(): Boolean
        fun onUpdateDismissed()
        fun onDoUpdateRequested()
        fun onImmediateUpdateSelected(appUpdateInfo: AppUpdateInfo)
        fun onFlexibleUpdateSelected(appUpdateInfo: AppUpdateInfo)
    }

    private val updateInfo: UpdateResponse? = AppPrefs.getNonDeleting().getString(KEY_UPDATE_INFO, null)
        ?.let { Gson().fromJson(it, UpdateResponse::class.java) }

    val updateMessage: String?
        get() = updateInfo?.message

    fun isForceUpdate() = updateInfo?.isForceUpdate == true

    /**
     * An offered update is due unless the user put it off in this run; a forced one always is.
     */
    fun isImmediateUpdate() = updateInfo?.isUpdateAvailable == true &&
            (isForceUpdate() || !LocoApplication.isUpdateLaterClicked)

    /**
     * Starts a flow through the listener and returns true, or returns false when Play offers none.
     */
    fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo): Boolean {
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) return false
        if (isForceUpdate() && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            listener.onImmediateUpdateSelected(appUpdateInfo)
            return true
        }
        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            listener.onFlexibleUpdateSelected(appUpdateInfo)
            return true
        }
        return false
    }

    /**
     * Back from an immediate flow: one still running is resumed, one left undone was dismissed.
     */
    fun onResume(appUpdateInfo: AppUpdateInfo) {
        if (!listener.isImmediateUpdate()) return
        when (appUpdateInfo.updateAvailability()) {
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> listener.onImmediateUpdateSelected(appUpdateInfo)
            UpdateAvailability.UPDATE_AVAILABLE -> listener.onUpdateDismissed()
        }
    }

    companion object {
        const val RC_APP_UPDATE = 501
        const val RC_FLEXIBLE_UPDATE = 502
        const val KEY_UPDATE_INFO = "app_update_info"

        val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(LocoApplication.getInstance()) }
    }
}
