/*
 * Hosts the support request form. onCreate injects the controller and binds it to the form view.
 * While started, the activity listens on EventBus for RequestFormEvent and finishes when the
 * message is "on_req_form_dialog_dismiss".
 */
package com.ixlevio.requestform;

import android.os.Bundle;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseActivity;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.requestform.event.RequestFormEvent;
import com.ixlevio.support.SupportFragmentController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The support request form screen. It closes once the confirmation of a sent request is dismissed.
 */
public class RequestFormActivity extends BaseActivity {

    SupportFragmentController formController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_form);
        // This runs before bind, which uses formController on the next line.
        ComponentFactory.getInstance().getAppComponent().inject(this);
        formController.bind(this, findViewById(R.id.request_form));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so a dismiss event posted while the activity is
        // stopped is not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFormEvent(RequestFormEvent event) {
        if ("on_req_form_dialog_dismiss".equals(event.getMessage())) {
            finish();
        }
    }
}
