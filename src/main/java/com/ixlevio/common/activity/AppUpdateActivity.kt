/*
 * Runs a Play Core in-app update and reports the outcome through setResult: cancelled, 1 after a
 * completed immediate update, or 2 when a new intent arrives. On create it asks AppUpdateUtil
 * whether an immediate update applies. If not, it finishes cancelled. On pre-Lollipop devices it
 * shows a legacy dialog instead. Otherwise it fetches update info and hands it to AppUpdateUtil,
 * which calls back through the listener methods to start the immediate or flexible flow, or to
 * fall back to the dialog. EventBus registration spans onStart to onStop, so an update-later
 * message arrives only while the activity is started.
 */
package com.ixlevio.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.crashlytics.android.Crashlytics
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.ixlevio.common.application.LocoApplication
import com.ixlevio.util.DeviceUtils
import com.ixlevio.landing.updater.AppUpdateDialog
import com.ixlevio.landing.updater.AppUpdateUtil
import com.ixlevio.landing.updater.UpdateMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppUpdateActivity : AppCompatActivity(), AppUpdateUtil.AppUpdateListener {

    private lateinit var appUpdateUtil: AppUpdateUtil
    /**
     * Set when a flow is chosen and read back by AppUpdateUtil through isImmediateUpdate.
     */
    private var isImmediateUpdate: Boolean = false

    override fun isImmediateUpdate() = isImmediateUpdate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appUpdateUtil = AppUpdateUtil(this)
        checkForUpdate()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        finishWithDeferred()
    }

    override fun onResume() {
        super.onResume()
        // Fetches fresh update info on every resume, including the return from a started update
        // flow, and passes it to AppUpdateUtil.
        AppUpdateUtil.appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener {
                appUpdateUtil.onResume(it)
            }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        // The guard keeps unregister from running when registration did not happen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateLaterClick(message: UpdateMessageEvent?) {
        if (message?.message == "UPDATE_LATER") {
            // Sets the app-wide flag before finishing.
            LocoApplication.isUpdateLaterClicked = true
            finishCanceled()
        }
    }

    private fun checkForUpdate() {
        if (appUpdateUtil.isImmediateUpdate()) {
            if (DeviceUtils.isPreLollipop()) {
                showUpdateDialog()
            } else {
                AppUpdateUtil.appUpdateManager.appUpdateInfo
                    .addOnSuccessListener {
                        // False from handleUpdateInfo means no flow or dialog was started, so the
                        // activity closes cancelled.
                        if (!appUpdateUtil.handleUpdateInfo(it)) {
                            finishCanceled()
                        }
                    }
                    .addOnFailureListener {
                        finishCanceled()
                        // Finishes first, then logs the failure as a non-fatal.
                        Crashlytics.logException(RuntimeException("In App Update Failure : ${it?.message}"))
                    }
            }
        } else {
            finishCanceled()
        }
    }

    private fun finishCanceled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onUpdateDismissed() {
        isImmediateUpdate = false
        // When the Play flow is dismissed, the legacy dialog is shown as a fallback.
        showUpdateDialog()
    }

    override fun onDoUpdateRequested() {
        // Posts a plain string rather than an UpdateMessageEvent, so only String subscribers
        // receive it.
        EventBus.getDefault().post("DO_UPDATE")
    }

    override fun onImmediateUpdateSelected(appUpdateInfo: AppUpdateInfo) {
        isImmediateUpdate = true
        startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE, AppUpdateUtil.RC_APP_UPDATE)
    }

    override fun onFlexibleUpdateSelected(appUpdateInfo: AppUpdateInfo) {
        isImmediateUpdate = false
        startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE, AppUpdateUtil.RC_FLEXIBLE_UPDATE)
    }

    private fun finishWithDeferred() {
        // Raw result code 2 keeps this exit distinct from cancelled (0) and success (1).
        setResult(2)
        finish()
    }

    private fun finishWithSuccess() {
        setResult(1)
        finish()
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, type: Int, requestCode: Int) {
        // Start failures are logged and end the activity as cancelled rather than propagating.
        try {
            AppUpdateUtil.appUpdateManager
                .startUpdateFlowForResult(appUpdateInfo, type, this, requestCode)
        } catch (e: Exception) {
            Crashlytics.logException(RuntimeException("In App Update Exception : ${e.message}"))
            finishCanceled()
        }
    }

    private fun showUpdateDialog() {
        var isFinishing = ""
        var isDestroyed = ""
        try {
            // Lifecycle state is captured before showing, so a failure log records whether the
            // activity was finishing or destroyed.
            isFinishing = this.isFinishing.toString()
            isDestroyed = this.isDestroyed.toString()
            // Logs a non-fatal on every attempt, not only on failure.
            Crashlytics.logException(RuntimeException("Legacy Update Try: try block"))
            AppUpdateDialog.newInstance(appUpdateUtil.isForceUpdate(), appUpdateUtil.updateMessage)
                .show(supportFragmentManager, this::class.java.simpleName)
        } catch (e: Exception) {
            Crashlytics.logException(RuntimeException("Legacy Update Catch: catch block ${e.message}, isFinishing=$isFinishing, isDestroyed=$isDestroyed"))
            finishCanceled()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result from the flexible flow is treated as choosing to update later, whatever
            // the result code.
            AppUpdateUtil.RC_FLEXIBLE_UPDATE -> {
                LocoApplication.isUpdateLaterClicked = true
                finishCanceled()
            }
            // Only a completed immediate flow is reported as success; one cancelled or failed is
            // left to onResume, which offers the update again.
            AppUpdateUtil.RC_APP_UPDATE -> if (resultCode == Activity.RESULT_OK) finishWithSuccess()
        }
    }
}
