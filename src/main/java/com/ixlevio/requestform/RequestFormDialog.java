/*
 * Shows a fixed confirmation dialog whose title, two subtitles and green tick icon come from
 * resources. Dismissing it closes the dialog and then broadcasts a dismiss event on the default
 * EventBus.
 */
package com.ixlevio.requestform;

import com.freedomcorp.R;
import com.ixlevio.fuel.ServiceDialog;
import com.ixlevio.requestform.event.RequestFormEvent;

import org.greenrobot.eventbus.EventBus;

public class RequestFormDialog extends ServiceDialog {

    public static RequestFormDialog newInstance() {
        return new RequestFormDialog();
    }

    @Override
    public void setupDialogContent() {
        setTitle(getString(R.string.request_dialog_title));
        setFirstSubtitle(getString(R.string.request_dialog_sub_title1));
        setSecondSubtitle(getString(R.string.request_dialog_sub_title2));
        setIcon(R.drawable.ic_tick_mark_green);
    }

    @Override
    public void onDismissClick() {
        dismissDialog();
        // The event carries the key on_req_form_dialog_dismiss and an empty second value.
        EventBus.getDefault().post(new RequestFormEvent("on_req_form_dialog_dismiss", ""));

    }
}
