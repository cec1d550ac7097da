/*
 * Renders one tag card row in a list: bind picks the look of the card from its integer status, and
 * the handlers from setListeners and applyClickListener turn taps into navigation, event-bus posts
 * and analytics events. FastagCardViewHolder_ViewBinding fills in the view fields, and the
 * constructor takes the navigator and HTTP service from the app component. bind stores the item in
 * fasTag, and the row click reads it later, so clicks act on the card bound most recently. Status
 * 0 or 1 offers an apply button, 3 and 6 show under verification, 12 shows rejected, 11 shows a
 * usable card with its last transaction, and 7 shows a prompt to confirm the vehicle.
 */
package com.ixlevio.fuel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.freedomcorp.R;
import com.ixlevio.common.widget.LocoButton;
import com.ixlevio.fastag.FastagHttpApiService;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.analytics.AnalyticsLogger;
import com.ixlevio.inapp.notification.InAppEvents;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.reports.adapter.ReportItem;
import com.ixlevio.utils.VehicleUtils;
import com.ixlevio.util.date.DateFormats;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.util.AppConfig;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.utils.recycler.BaseViewHolder;
import com.ixlevio.core.analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

import javax.inject.Inject;

public class FastagCardViewHolder extends BaseViewHolder<FasTag> {

  /**
   * The last item passed to bind; the row click from setListeners reads its status and unique id.
   */
  private FasTag fasTag;

  /**
   * These are package-private so FastagCardViewHolder_ViewBinding can assign them.
   */
  ImageView cardImage;
  TextView cardNumber;
  TextView paid;
  ImageView vehicleImage;
  TextView vehicleNumber;
  TextView cardBalance;
  TextView lastTxnTime;
  TextView cardState;
  LocoButton buttonApply;

  /**
   * Opens the details and apply screens for a tag id; the constructor injects it.
   */
  @Inject
  VehicleNavigator fastagActions;
  @Inject
  FastagHttpApiService fastagApiService;

  public FastagCardViewHolder(final View itemView, boolean allowClickEvent) {
    super(itemView);
    // Fills the @Inject fields from the app-wide component before any bind or click can use them.
    ComponentFactory.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void bind(FasTag item) {
    // A null item leaves the row and fasTag exactly as they were.
    if (item == null) return;
    Context context = this.itemView.getContext();
    fasTag = item;
    int status = fasTag.getStatus();
    // Only status 11 shows paid again, so a recycled row hides it first.
    paid.setVisibility(View.GONE);
    // Only status 7 makes the vehicle number a tap target; a reused row drops the last card's.
    vehicleNumber.setOnClickListener(null);
    vehicleNumber.setClickable(false);
    // Looks up the assigned vehicle in the cache. On a miss, the tag's unique id is logged and the
    // vehicle text is not set here.
    ReportItem reportItem = VehicleCache.getInstance().getItemFromId(fasTag.getAssignedTo());
    if (reportItem == null) {
      VehicleUtils.logMissingVehicle(fasTag.getUniqueId());
    } else {
      vehicleNumber.setText(reportItem.getVehicleNumber());
    }
    // A status with no case below gets only the resets above.
    switch (status) {
      // card can still be applied for
      case 0:
      case 1:
        vehicleNumber.setTextColor(context.getResources().getColor(R.color.smalltext_lightgrey));
        vehicleImage.setImageResource(R.drawable.ic_vehicle_1_unassigned);
        cardNumber.setTextColor(context.getResources().getColor(R.color.black_30));
        cardNumber.setText(fasTag.getSerialNumber());
        cardImage.setImageResource(R.drawable.ic_fastag_card_disable);
        lastTxnTime.setVisibility(View.GONE);
        cardBalance.setVisibility(View.GONE);
        cardState.setVisibility(View.GONE);
        buttonApply.setVisibility(View.VISIBLE);
        // The shared listener reads the tag id back from the button's tag, so the tag and the
        // listener are set together.
        buttonApply.setOnClickListener(applyClickListener);
        buttonApply.setTag(fasTag.getUniqueId());
        break;
      // shown as under verification
      case 3:
      case 6:
        buttonApply.setVisibility(View.GONE);
        vehicleNumber.setTextColor(context.getResources().getColor(R.color.smalltext_lightgrey));
        vehicleImage.setImageResource(R.drawable.ic_vehicle_1_unassigned);
        cardNumber.setTextColor(context.getResources().getColor(R.color.black_30));
        cardNumber.setText(fasTag.getSerialNumber());
        cardImage.setImageResource(R.drawable.ic_fastag_card_disable);
        lastTxnTime.setVisibility(View.GONE);
        cardBalance.setVisibility(View.GONE);
        cardState.setVisibility(View.VISIBLE);
        cardState.setText(R.string.under_verification);
        cardState.setTextColor(context.getResources().getColor(R.color.alerttext_orange));
        break;
      // shown as rejected
      case 12:

        buttonApply.setVisibility(View.GONE);
        vehicleNumber.setTextColor(context.getResources().getColor(R.color.smalltext_lightgrey));
        vehicleImage.setImageResource(R.drawable.ic_vehicle_1_unassigned);
        cardNumber.setTextColor(context.getResources().getColor(R.color.black_30));
        cardNumber.setText(fasTag.getSerialNumber());
        cardImage.setImageResource(R.drawable.ic_fastag_card_disable);
        lastTxnTime.setVisibility(View.GONE);
        cardBalance.setVisibility(View.GONE);
        cardState.setVisibility(View.VISIBLE);
        cardState.setText(R.string.rejected);
        cardState.setTextColor(context.getResources().getColor(R.color.black));

        break;
      // usable card with its last transaction
      case 11:

        buttonApply.setVisibility(View.GONE);
        Double amount = fasTag.getLastTxnAmount();
        paid.setVisibility(View.VISIBLE);
        // The last transaction amount, not a balance, goes into cardBalance, after the rupee sign
        // (U+20B9) and a space.
        cardBalance.setText(String.format("\u20B9 %s", MoneyFormatter.format(amount)));
        cardNumber.setTextColor(context.getResources().getColor(R.color.listprimary_black));
        cardNumber.setText(fasTag.getSerialNumber());
        cardImage.setImageResource(R.drawable.ic_fastag_card_icon);
        lastTxnTime.setVisibility(View.VISIBLE);
        cardBalance.setVisibility(View.VISIBLE);

        vehicleImage.setVisibility(View.VISIBLE);
        vehicleImage.setImageResource(R.drawable.ic_vehicle_icon);
        vehicleNumber.setVisibility(View.VISIBLE);
        cardState.setVisibility(View.GONE);
        vehicleNumber.setTextColor(context.getResources().getColor(R.color.listprimary_black));

        // A timestamp of zero or less means no transaction and shows the no_txns string. Otherwise
        // the value is read as epoch milliseconds and shown as a leading space, the date, " , "
        // and the time.
        String date = (fasTag.getLastTxnTs() > 0) ?
            " " + DateFormats.dateTime.format(new Date(fasTag.getLastTxnTs()))
                + " , "
                + AppConfig.formatTime(fasTag.getLastTxnTs())
            : context.getString(R.string.no_txns);

        String last_txn_location = fasTag.getLastTxnTollName();
        // A toll name becomes a prefix ending in ", ". For example, toll name T with a timestamp
        // gives "T,  <date> , <time>" with two spaces. A null name adds nothing.
        last_txn_location = last_txn_location != null ? last_txn_location + ", " : "";
        lastTxnTime.setText(last_txn_location + date);
        // Either block flag replaces the usable card icon set above and shows the state line in
        // red, so this check must come after those calls.
        boolean isBlocked = (fasTag.isUserBlocked() || fasTag.isAdminBlocked());
        if (isBlocked) {
          cardImage.setImageResource(R.drawable.ic_fastag_card_blocked);
          cardState.setVisibility(View.VISIBLE);
          cardState.setText(R.string.blocked_text);
          cardState.setTextColor(context.getResources().getColor(R.color.errortext_red));
        }
        break;
      // vehicle has to be confirmed
      case 7:

        buttonApply.setVisibility(View.GONE);
        cardNumber.setTextColor(context.getResources().getColor(R.color.black_30));
        cardNumber.setText(fasTag.getSerialNumber());
        cardImage.setImageResource(R.drawable.ic_fastag_card_disable);
        lastTxnTime.setVisibility(View.GONE);
        cardBalance.setVisibility(View.GONE);
        vehicleImage.setVisibility(View.VISIBLE);
        vehicleNumber.setVisibility(View.VISIBLE);
        // The confirm prompt replaces the vehicle number taken from the cache above.
        vehicleNumber.setText(R.string.confirm_vehicle);
        vehicleImage.setImageResource(R.drawable.ic_vehicle_1_unassigned);
        cardState.setVisibility(View.GONE);
        vehicleNumber.setTextColor(ContextCompat.getColor(context, R.color.dark_sky_blue));
        // Posts the captured item's unique id rather than reading fasTag, so the id belongs to the
        // card bound in this pass.
        vehicleNumber.setOnClickListener(view -> {
          AnalyticsTracker.logEvent("Fastag_List_Confirm_Vehicle");
          EventBus.getDefault().post(new InAppEvents.OpenEvent("open_attach_fastag_dialog", item.getUniqueId()));
        });

    }
  }

  @Override
  public void setListeners() {
    // Every row tap is logged, but only status 11 opens the details screen. This reads fasTag, so
    // bind must have run first.
    itemView.setOnClickListener((view) -> {
      AnalyticsTracker.logEvent("Fastag_List_Item");
      if (fasTag.getStatus() == 11) {
        fastagActions.openDetails(itemView.getContext(), fasTag.getUniqueId());
      }
    });
  }

  /**
   * One listener shared across binds. It takes the id from the tapped view's tag, which bind sets
   * for status 0 and 1, and it logs the adapter position too.
   */
  private View.OnClickListener applyClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      fastagActions.applyFastag(view.getContext(), (String)view.getTag());
      AnalyticsLogger.VehicleEvents.INSTANCE.logVehicleCount("Cards", getAdapterPosition());
      AnalyticsTracker.logEvent("Fastag_list_item_apply");
    }
  };
}
