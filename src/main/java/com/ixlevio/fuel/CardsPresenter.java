/*
 * Drives the card list screen. refresh filters the prepaid, fuel or FASTag list held by its data
 * manager by the search text, puts the matching adapter on the RecyclerView and updates the total
 * of prepaid and fuel balances. The constructor registers the presenter on the EventBus, so
 * release must be called to unregister it. Tapping a card opens a choice dialog and stores the
 * card in selectedCardId; onUserApproved later sends the change for that card, and on success the
 * card is fetched again through the prepaid service or the card-details endpoint.
 */
package com.ixlevio.fuel;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.cards.dialog.ChangeMobileNumberDialog;
import com.ixlevio.cards.dialog.ChangeVehicleDialog;
import com.ixlevio.cards.model.MobileNumberChangeRequest;
import com.ixlevio.cards.service.CardDefaultResponse;
import com.ixlevio.cards.service.CardVehicleAssociationRequest;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.manager.data.FuelDataManager;
import com.ixlevio.common.manager.data.PrepaidDataManager;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.event.BaseEvent;
import com.ixlevio.events.model.UserApprovedEvent;
import com.ixlevio.fastag.FastagHttpApiService;
import com.ixlevio.fastag.model.FasTag;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.inapp.notification.InAppEvents;
import com.ixlevio.initlializer.notify.FastagManagerNotifier;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.network.api.ApiCallback;
import com.ixlevio.prepaid.PrepaidCardService;
import com.ixlevio.prepaid.PrepaidCardServiceFactory;
import com.ixlevio.prepaid.PrepaidCardServiceInjector;
import com.ixlevio.util.MoneyFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The card list: the cards of the chosen filter (9 prepaid, 8 fuel, 7 FASTag, 10 expense) whose
 * number or vehicle holds the search query, and the balance of all prepaid and fuel cards. A card
 * tapped offers to change its mobile number or its vehicle; the approved change is sent to the
 * server and the card fetched again. A FASTag whose vehicle is to be confirmed is confirmed there.
 */
public class CardsPresenter {

    /**
     * Filter codes for setFilter; any other value, such as 10, falls to the expense adapter.
     */
    private static final int FASTAG = 7;
    private static final int FUEL = 8;
    private static final int PREPAID = 9;

    private final RecyclerView recyclerView;
    private final TextView balanceView;
    private final Context context;
    /**
     * The prepaid and fuel filters share this adapter; refresh only swaps its items.
     */
    private final CardAdapter<CardDetails> cardAdapter = new CardAdapter<>(view -> new FuelCardViewHolder(view, false));
    private final FastagCardAdapter fastagAdapter = new FastagCardAdapter();
    private final ExpenseCardAdapter expenseAdapter = new ExpenseCardAdapter();
    private final IxlevioApiService apiService = ComponentFactory.getInstance().getAppComponent().getApiService();
    private final PrepaidCardService prepaidCardService = PrepaidCardServiceFactory.create();
    /**
     * Starts on prepaid with an empty query, which matches any card that has a number or whose
     * vehicle is cached.
     */
    private int filter = PREPAID;
    private String query = "";
    /** The card whose change the user is asked to approve. */
    private Long selectedCardId;

    public CardsPresenter(RecyclerView recyclerView, SearchView searchView, TextView balanceView) {
        this.recyclerView = recyclerView;
        this.balanceView = balanceView;
        context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The prepaid service gets this presenter's API service before any card is fetched through
        // it.
        PrepaidCardServiceInjector.setApiService(prepaidCardService, apiService);
        // The search box is optional here; bindSearch can attach one later.
        if (searchView != null) {
            bindSearch(searchView);
        }
        // Stays registered until release; the subscriber methods below run on the main thread.
        EventBus.getDefault().register(this);
    }

    public void bindSearch(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // A submit is handled as one more text change.
                return onQueryTextChange(text);
            }

            @Override
            public boolean onQueryTextChange(String text) {
                setSearchQuery(text);
                refresh();
                return true;
            }
        });
    }

    public void setFilter(int filter) {
        // The new filter takes effect at once, and the current query is kept.
        this.filter = filter;
        refresh();
    }

    public void setSearchQuery(String query) {
        // Trimmed and lower-cased once here, so matches can compare lower-cased fields with plain
        // contains.
        this.query = query.trim().toLowerCase();
    }

    /**
     * Shows the cards of the filter as the data managers hold them now.
     */
    public void refresh() {
        // Any filter other than prepaid, fuel or FASTag keeps the expense adapter, whose items are
        // not set here.
        CardAdapter<?> adapter = expenseAdapter;
        if (filter == PREPAID || filter == FUEL) {
            List<CardDetails> cards = new ArrayList<>();
            // Prepaid cards come from PrepaidDataManager and fuel cards from FuelDataManager; both
            // are read as CardDetails.
            for (CardDetails card : filter == PREPAID ? PrepaidDataManager.getInstance().getDataList()
                    : FuelDataManager.getInstance().getDataList()) {
                if (matches(card.getCardNumber(), card.getVehicleId())) {
                    cards.add(card);
                }
            }
            cardAdapter.setItems(cards);
            adapter = cardAdapter;
        } else if (filter == FASTAG) {
            List<FasTag> fasTags = new ArrayList<>();
            for (FasTag fasTag : FasTagDataManager.getInstance().getDataList()) {
                // A FASTag is matched on its serial number and on the vehicle it is assigned to.
                if (matches(fasTag.getSerialNumber(), fasTag.getAssignedTo())) {
                    fasTags.add(fasTag);
                }
            }
            fastagAdapter.setItems(fasTags);
            adapter = fastagAdapter;
        }
        // The adapter is replaced only when the filter switched kind, so a new query on the same
        // kind only changes the items.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        // The balance is recomputed on every refresh, whatever the filter.
        updateBalance();
    }

    private boolean matches(String number, Long vehicleId) {
        // Each side is matched ignoring case: query "mh12" matches a card whose cached vehicle is
        // "MH12AB1234" even if its number holds no "mh12". A card with no vehicle id, or one whose
        // vehicle is not in VehicleCache, matches only by its number.
        Vehicle vehicle = vehicleId == null ? null : VehicleCache.getInstance().getItemFromId(vehicleId);
        return (number != null && number.toLowerCase().contains(query))
                || (vehicle != null && vehicle.getVehicleNumber().toLowerCase().contains(query));
    }

    public void updateBalance() {
        double balance = 0;
        // Prepaid and fuel cards are summed together and a null balance counts as 0, so balances
        // 120.5, 80 and null give 200.5.
        List<CardDetails> cards = new ArrayList<>(PrepaidDataManager.getInstance().getDataList());
        cards.addAll(FuelDataManager.getInstance().getDataList());
        for (CardDetails card : cards) {
            balance += card.getBalance() == null ? 0 : card.getBalance();
        }
        balanceView.setText(context.getString(R.string.wallet_balance, MoneyFormatter.formatAmount(balance)));
    }

    public void release() {
        // Unregisters all three subscriber methods; until then the bus holds this presenter and
        // its views.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(InAppEvents.OpenEvent event) {
        // The cast needs the list to be shown inside a FragmentActivity.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        if (event.getMessage().equals("open_card_detail_fragment")) {
            // Kept for onUserApproved, which runs after the dialog picked here; a second tap
            // before approval replaces it.
            selectedCardId = (Long) event.getObject();
            new AlertDialog.Builder(context).setItems(new CharSequence[]{context.getString(R.string.change_mobile_number),
                    context.getString(R.string.change_vehicle)}, (dialog, which) -> {
                // Item 0 is the mobile-number change and item 1 the vehicle change, in the order
                // of the array above.
                if (which == 0) {
                    // The list is the view the change was asked from.
                    ChangeMobileNumberDialog.Companion.create(recyclerView).show(fragmentManager, "change_mobile_number");
                } else {
                    // Only the vehicle dialog is handed the card id.
                    ChangeVehicleDialog vehicleDialog = ChangeVehicleDialog.Companion.create();
                    vehicleDialog.setSelectedId(selectedCardId);
                    vehicleDialog.show(fragmentManager, "change_vehicle");
                }
            }).show();
        } else if (event.getMessage().equals("open_attach_fastag_dialog")) {
            // The event's object is taken as the FASTag id string passed to confirmFastag once the
            // user confirms.
            new AlertDialog.Builder(context).setMessage(R.string.confirm_fastag_vehicle)
                    .setPositiveButton(R.string.confirm_text, (dialog, which) ->
                            new FastagHttpApiService(apiService).confirmFastag((String) event.getObject()))
                    .setNegativeButton(R.string.cancel_text, null).show();
        }
    }

    /**
     * Sends the change the user approved for the selected card, then fetches the card again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserApproved(UserApprovedEvent event) {
        // Copied now, so the callbacks use the card this change was approved for even if
        // selectedCardId changes meanwhile.
        Long cardId = selectedCardId;
        Call<CardDefaultResponse> call;
        // The message must match exactly as spelled; any other message is treated as a vehicle
        // change whose object is a Vehicle.
        if (event.getMessage().equals("change_mobile_nunmber_user_approved")) {
            call = apiService.changeCardNotifyingNumber(cardId, (MobileNumberChangeRequest) event.getObject());
        } else {
            // The vehicle's id must parse as a long, or NumberFormatException is thrown before
            // anything is sent.
            long vehicleId = Long.parseLong(((Vehicle) event.getObject()).getUniqueId());
            call = apiService.updateCardAssociatedVehicle(cardId, new CardVehicleAssociationRequest(vehicleId));
        }
        call.enqueue(new ApiCallback<CardDefaultResponse>() {
            @Override
            public void handleSuccess(Call<CardDefaultResponse> call, Response<CardDefaultResponse> response) {
                Toast.makeText(context, R.string.request_sent_successfully, Toast.LENGTH_SHORT).show();
                // The card is fetched again only after the server accepted the request, so the
                // list can pick up the change.
                fetchCard(cardId);
            }

            @Override
            public void handleFailure(Call<CardDefaultResponse> call, Throwable t) {
                Toast.makeText(context, R.string.request_refused, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fetchCard(Long cardId) {
        // A card the prepaid manager knows is refreshed through the prepaid service; any other id
        // is fetched as a fuel card.
        if (PrepaidDataManager.getInstance().getItemFromId(cardId) != null) {
            prepaidCardService.updateSinglePrepaidCard(cardId);
            return;
        }
        apiService.getCardDetails(cardId).enqueue(new ApiCallback<CardDetails>() {
            @Override
            public void handleSuccess(Call<CardDetails> call, Response<CardDetails> response) {
                // The fetched card goes into the fuel manager and the bus then announces it; a
                // failed fetch is dropped without a message.
                FuelDataManager.getInstance().updateData(response.body());
                EventBus.getDefault().post(new BaseEvent("notify_single_fuel_card_updated_success"));
            }

            @Override
            public void handleFailure(Call<CardDetails> call, Throwable t) {
            }
        });
    }

    /**
     * The answer to a FASTag application; the tag applied for, under its new id, is shown and fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFastagNotice(FastagManagerNotifier notice) {
        // The list is redrawn from the manager's current data and the tag is then fetched again by
        // its new id.
        if (notice.getMessage().equals("fastag_id_changed")) {
            refresh();
            FasTagDataManager.getInstance().getAndFetch(((FasTag) notice.getObject()).getId());
        } else if (notice.getMessage().equals("bulk_request_successful")) {
            // A bulk request's outcome is shown only as a toast.
            Toast.makeText(context, R.string.request_sent_successfully, Toast.LENGTH_SHORT).show();
        } else if (notice.getMessage().equals("bulk_request_unsuccessful")) {
            Toast.makeText(context, R.string.request_refused, Toast.LENGTH_SHORT).show();
        }
    }
}
