/*
 * Shows a toast on the stored context when a MessageEvent reports whether a call request was
 * received or declined. Once the controller is registered with an EventBus, onEventBusReceived
 * runs on the main thread and checks the message against two fixed strings, spelled exactly as
 * written. A match gives a long or short toast, and other messages are ignored.
 */
package com.ixlevio.landing.dashboard.controller.offercard;

import android.content.Context;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.freedomcorp.R;
import com.ixlevio.feature.offers.events.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FuelOfferCardController{

    private Context context;

    CardView offerCard;

    public FuelOfferCardController(Context context) {
        this.context = context;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceived(MessageEvent event) {
        if (event.getMessage().equals("psot_request_fuel_call_recieved")) {
            Toast.makeText(context, context.getString(R.string.req_received), Toast.LENGTH_LONG).show();
        }
        else if(event.getMessage().equals("psot_request_fuel_call_declined")){
            Toast.makeText(context, context.getString(R.string.call_req_denied), Toast.LENGTH_SHORT).show();
        }
    }
}
