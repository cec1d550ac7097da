/*
 * Holds process-wide state for in-app notifications: the current response, visibility and
 * dismissal flags, and a countdown published through messageData. Screens call shouldShow with
 * their id and startTimer to begin the countdown. updateCampaign counts showings per campaign in
 * AppPrefs under campaign_id and campaign_shown.
 */
package com.ixlevio.inapp.notification

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.ixlevio.landing.dashboard.model.InAppNotifResponse
import com.ixlevio.prefs.AppPrefs

object InAppNotifManager {
    var isInAppVisible = false
    var isDismissed = false
    var timerRunning = false

    /**
     * Set once the active campaign has been asked for, so a screen asks only once a run.
     */
    @JvmStatic
    var isCampaignFetched = false
    val messageData = MutableLiveData<String>()
    private var _notifResponse: InAppNotifResponse? = null

    /**
     * Every assignment, including reset's null, stamps lastUpdateTime with the current time.
     */
    var notifResponse: InAppNotifResponse?
        get() = _notifResponse
        set(value) {
            _notifResponse = value
            lastUpdateTime = System.currentTimeMillis()
        }

    @JvmStatic
    fun shouldShow(screenId: Int): Boolean {
        // Returns false with no response, no triggerScreens, an unlisted id, or after dismissal.
        return (notifResponse?.triggerScreens?.contains(screenId) ?: false) && !isDismissed
    }

    /**
     * Only reset clears timerRunning, so after one countdown later calls start nothing.
     */
    fun startTimer(startValue: Long) {
        if (!timerRunning) {
            NotifCountdownTimer(startValue, startValue, 1000L).start()
        }
        timerRunning = true
    }

    fun updateCampaign(campaignId: Int?, frequency: Int?): Boolean {
        val currentCampaignId = AppPrefs.getDefault().getInt("campaign_id", -1)
        var currentShown = AppPrefs.getDefault().getInt("campaign_shown", 0)
        var shown = false
        //if not last campaign id ->  then clear
        if (currentCampaignId != campaignId) {
            // A different campaign restarts the count, is shown, and stores count 1.
            AppPrefs.getDefault().putInt("campaign_id", campaignId ?: -1)
            AppPrefs.getDefault().putInt("campaign_shown", 0)
            currentShown = 0
            shown = true
        } else {
            // Stored count 2 with frequency 3 gives 2 < 3, so it is shown and becomes 3, and the
            // next call returns false. A null frequency becomes -1, so a repeat campaign is not
            // shown.
            shown = (currentShown < (frequency ?: -1))
        }
        if (shown) {
            AppPrefs.getDefault().putInt("campaign_shown", currentShown + 1)
        }
        return shown


    }

    class NotifCountdownTimer(
        startValue: Long,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors, so 4500 ms posts "4". Setting value directly needs the main
            // thread.
            val seconds = millisUntilFinished / 1000
            messageData.value = seconds.toString()
        }

        override fun onFinish() {
            messageData.value = "X"
        }
    }

    fun reset() {
        isInAppVisible = false
        isDismissed = false
        notifResponse = null
        timerRunning = false
    }

    var lastUpdateTime = System.currentTimeMillis()
        private set
}
