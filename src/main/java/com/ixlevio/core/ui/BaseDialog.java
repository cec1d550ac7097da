package com.ixlevio.core.ui;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialogs.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Closes the dialog once the user has chosen (true) or given up (false).
     */
    public void dismissWithResult(Boolean result) {
        dismiss();
    }

    public String getScreenName() {
        return null;
    }
}
