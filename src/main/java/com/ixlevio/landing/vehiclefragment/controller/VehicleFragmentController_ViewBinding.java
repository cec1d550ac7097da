/*
 * Looks up the controller's seven views in the given root by id, stores them in its fields, and
 * clears them again on unbind.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.freedomcorp.R;

public class VehicleFragmentController_ViewBinding implements Unbinder {
    private VehicleFragmentController target;

    public VehicleFragmentController_ViewBinding(VehicleFragmentController target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // hold all seven views.
        target.noVehicleLayout = Utils.findRequiredViewAsType(source, R.id.no_vehicle_layout, "field 'noVehicleLayout'", LinearLayout.class);
        target.notifyingText = Utils.findRequiredViewAsType(source, R.id.notifying_text, "field 'notifyingText'", TextView.class);
        target.chatOnWhatsapp = Utils.findRequiredViewAsType(source, R.id.chat_on_whatsapp, "field 'chatOnWhatsapp'", CardView.class);
        target.callButton = Utils.findRequiredViewAsType(source, R.id.call, "field 'callButton'", Button.class);
        target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
        // actionWidget is typed as a plain View, so this lookup has no type check.
        target.actionWidget = Utils.findRequiredView(source, R.id.action_widget, "field 'actionWidget'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.vehicle_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VehicleFragmentController target = this.target;
        // The target reference is cleared before the fields, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noVehicleLayout = null;
        target.notifyingText = null;
        target.chatOnWhatsapp = null;
        target.callButton = null;
        target.placeholder = null;
        target.actionWidget = null;
        target.recyclerView = null;
    }
}
