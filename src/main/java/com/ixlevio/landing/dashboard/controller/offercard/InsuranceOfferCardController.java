/*
 * Shows a toast on the stored context when a MessageEvent reports the outcome of a call request.
 * Once the controller is registered with an EventBus, onEventBusReceived runs on the main thread
 * and compares the message with two fixed strings. A received request gets a long toast, a
 * declined one gets a short toast, and anything else produces no output.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.content.Context;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.freedomcorp.R;
import com.ixlevio.feature.offers.events.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsuranceOfferCardController {
    private Context context;

    CardView offerCard;

    public InsuranceOfferCardController(Context context) {
        this.context = context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceived(MessageEvent event) {
        if (event.getMessage().equals("post_request_call_for_insurance")) {
            Toast.makeText(context, context.getString(R.string.req_received), Toast.LENGTH_LONG).show();
        }
        else if(event.getMessage().equals("post_request_call_insurance_declined")){
            Toast.makeText(context, context.getString(R.string.call_req_denied), Toast.LENGTH_SHORT).show();
        }
    }
}
