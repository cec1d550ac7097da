/*
 * Renders one fuel card row. bind works out every displayed value from a CardDetails and the
 * vehicle cache before touching any view. It then stores the item so the row click from
 * setListeners can post an event-bus request to open that card's details.
 */
package com.ixlevio.fuel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.freedomcorp.R;
import com.ixlevio.inapp.notification.InAppEvents;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.reports.adapter.ReportItem;
import com.ixlevio.util.date.DateFormats;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.util.AppConfig;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.utils.recycler.BaseViewHolder;

import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FuelCardViewHolder extends BaseViewHolder<CardDetails> {

  private CardDetails card;

  ImageView cardImage;
  TextView cardNumber;
  ImageView vehicleImage;
  TextView vehicleNumber;
  TextView cardBalance;
  TextView lastTxnTime;

  @Inject
  RequestOptions imageRequest;

  public FuelCardViewHolder(View itemView, boolean isPrivilegedUser) {
    super(itemView);
    ComponentFactory.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void bind(CardDetails item) {
    Context context = this.itemView.getContext();
    Double balance = item.getBalance();
    Long vehicleId = item.getVehicleId();
    // A null vehicle id skips the cache. A non-null id whose vehicle is missing from the cache
    // still shows the no_vehicle string, but in black and with the assigned vehicle icon, because
    // the colour and icon test only the id.
    ReportItem reportItem =
        vehicleId != null ? VehicleCache.getInstance().getItemFromId(vehicleId) : null;
    String vehicle_number =
        reportItem != null ? reportItem.getVehicleNumber() : context.getString(R.string.no_vehicle);

    int vehicleNumberColor =
        vehicleId != null ? R.color.listprimary_black : R.color.smalltext_lightgrey;
    // A timestamp of zero or less shows no_txns. Otherwise the timestamp is read as epoch
    // milliseconds and shown as the last_used string, a space, the date, " , " and the time.
    String date = (item.getLastTxnTs() > 0) ? context.getString(R.string.last_used) + " "
        + DateFormats.dateTime.format(new Date(item.getLastTxnTs()))
        + " , "
        + AppConfig.formatTime(item.getLastTxnTs())
        : context.getString(R.string.no_txns);

    int card_image_resource =
        item.isBlocked() ? R.drawable.ic_fuel_card_icon_blocked : R.drawable.ic_fuel_card_icon;
    int vehicle_image_resource =
        vehicleId != null ? R.drawable.ic_vehicle_1_black : R.drawable.ic_vehicle_1_unassigned;

    cardImage.setImageResource(card_image_resource);
    vehicleImage.setImageResource(vehicle_image_resource);
    cardNumber.setText(item.getCardNumber());
    vehicleNumber.setText(vehicle_number);
    vehicleNumber.setTextColor(context.getResources().getColor(vehicleNumberColor));
    // The balance follows the rupee sign (U+20B9) and a space.
    cardBalance.setText(String.format("\u20B9 %s", MoneyFormatter.format(balance)));
    lastTxnTime.setText(date);
    // Set last, so the click handler reads the card that was just drawn.
    card = item;
  }

  @Override
  public void setListeners() {
    itemView.setOnClickListener((View view) -> {
      EventBus.getDefault()
          .post(new InAppEvents.OpenEvent("open_card_detail_fragment", card.getUniqueId()));
    });
  }
}
