/*
 * Create it through newInstance, which puts the force flag and an optional message into the
 * arguments. onCreateDialog reads them back to build the prompt, uses the default update_message
 * text when the message is null, and makes Update open the store page.
 */
package com.ixlevio.landing.updater

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.freedomcorp.R
import com.ixlevio.util.DeviceUtils
import org.greenrobot.eventbus.EventBus

/**
 * Offers the update from the store. Unless it is forced, "Later" posts "UPDATE_LATER".
 */
class AppUpdateDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val force = requireArguments().getBoolean(KEY_FORCE)
        // Back presses and outside taps never dismiss it, so the buttons are the only way out, and
        // a forced prompt offers only Update.
        isCancelable = false
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(R.string.update_available)
            .setMessage(requireArguments().getString(KEY_MESSAGE) ?: getString(R.string.update_message))
            .setPositiveButton(R.string.update) { _, _ -> DeviceUtils.openPlayStore(activity) }
        // With no Later button nothing posts UPDATE_LATER, so a forced update cannot be put off
        // from here.
        if (!force) {
            builder.setNegativeButton(R.string.later) { _, _ -> EventBus.getDefault().post(UpdateMessageEvent("UPDATE_LATER")) }
        }
        return builder.create()
    }

    companion object {
        private const val KEY_FORCE = "force"
        private const val KEY_MESSAGE = "message"

        fun newInstance(force: Boolean, message: String?) = AppUpdateDialog().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_FORCE, force)
                putString(KEY_MESSAGE, message)
            }
        }
    }
}
