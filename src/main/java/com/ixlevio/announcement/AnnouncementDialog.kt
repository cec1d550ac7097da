/*
 * Builds the dashboard's welcome announcement as an alert dialog with a title, a message and an OK
 * button. newInstance gives a fresh fragment with no arguments.
 */
package com.ixlevio.announcement

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.freedomcorp.R

/**
 * The dashboard's welcome announcement.
 */
class AnnouncementDialog : DialogFragment() {

    /**
     * The null listener on OK still closes the dialog, since AlertDialog buttons dismiss it after
     * any listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.announcement_title)
            .setMessage(R.string.announcement_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = AnnouncementDialog()
    }
}
