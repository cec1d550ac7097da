/*
 * Drives the vehicle list screen: it binds views, fills a RecyclerView adapter from the shared
 * VehicleCache, and routes search text, sort orders, pie-chart slice taps and status filters to
 * that adapter. An expiry banner with call and WhatsApp actions shows only when the cache reports
 * expired vehicles. updateUi is the common refresh path. It toggles the placeholder and action
 * widget, fires refreshListener, and then reloads the adapter from the cache. A main-thread bus
 * event also triggers it. destroy unregisters from the bus when registered, releases the vehicle
 * component and clears the view bindings.
 */
package com.ixlevio.landing.vehiclefragment.controller;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.freedomcorp.R;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.ixlevio.cards.service.CardService;
import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.base.BaseListController;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.event.BaseEvent;
import com.ixlevio.core.listeners.ActionListener;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.initlializer.notify.VehicleManagerNotifier;
import com.ixlevio.landing.vehiclefragment.adapter.VehicleListAdapter;
import com.ixlevio.landing.vehiclefragment.model.Vehicle;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.modules.vehicle.events.RequestCallEvent;
import com.ixlevio.modules.vehicle.filters.EmptyFilter;
import com.ixlevio.modules.vehicle.filters.ExpiredFilter;
import com.ixlevio.modules.vehicle.filters.HaltFilter;
import com.ixlevio.modules.vehicle.filters.IntermediateFilter;
import com.ixlevio.modules.vehicle.filters.LoadingFilter;
import com.ixlevio.modules.vehicle.filters.NoDataFilter;
import com.ixlevio.modules.vehicle.filters.OffFilter;
import com.ixlevio.modules.vehicle.filters.RunningFilter;
import com.ixlevio.modules.vehicle.filters.SelectionFilter;
import com.ixlevio.prefs.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Comparator;

import retrofit2.Call;

public class VehicleFragmentController extends BaseListController<Vehicle> implements OnChartValueSelectedListener {
    /**
     * Set through VehicleFragmentController_MembersInjector, as is whatsAppSender; this class
     * never assigns either one itself.
     */
    CardService cardService;
    /**
     * Used only by sendWhatsappMessage, so it must be injected before the banner's WhatsApp card
     * is tapped.
     */
    VehicleNavigator whatsAppSender;
    private VehicleListAdapter vehicleAdapter;
    private SearchView searchView;
    /**
     * Starts false and is set only by setSearchView, so the constructor always reads it as false.
     */
    private boolean searchViewAttached = false;
    private Unbinder unbinder;
    private Context context;
    /**
     * Bound view whose visibility is written by updateUi, closeSearch, openSearch and
     * setActionWidgetHidden; it is hidden while search is open.
     */
    View actionWidget;

    /**
     * Both WhatsApp fields are reloaded from resources on every tap, not at construction.
     */
    private String whatsappMessage;
    private String whatsappNumber;

    /**
     * These view fields stay package-private so the view binding class can assign and later clear
     * them.
     */
    LinearLayout noVehicleLayout;
    TextView notifyingText;
    CardView chatOnWhatsapp;
    Button callButton;

    ImageView placeholder;
    RecyclerView recyclerView;

    private ActionListener expiryListener;
    private ActionListener callListener;
    private ActionListener refreshListener;
    private Call pendingRequest;

    public VehicleFragmentController(SearchView searchView, View view, ActionListener callListener, ActionListener refreshListener,
                                     ActionListener expiryListener) {
        this.expiryListener = expiryListener;
        this.callListener = callListener;
        this.refreshListener = refreshListener;
        context = view.getContext();
        // Views are bound before the banner and list are set up, because both steps touch bound
        // fields and would hit nulls otherwise.
        unbinder = ButterKnife.bind(this, view);
        setupExpiryBanner();
        setupRecyclerView();
        // Because searchViewAttached is still false here, only a null search view skips
        // attachment; one can be supplied later through setSearchView.
        if (!searchViewAttached && searchView != null) {
            setSearchView(searchView);
        }
    }

    private void setupExpiryBanner() {
        // The expiry listener fires during construction, and only when the count is positive. A
        // count of zero hides the banner and leaves both buttons without click handlers.
        if (VehicleCache.getInstance().getExpiredVehicleCount() > 0) {
            expiryListener.onAction();
            noVehicleLayout.setVisibility(View.VISIBLE);
            // Five parts are joined by single spaces; with a count of 2 the text reads your_text,
            // 2, trucks_exp_call, the phone number, to_renew. The phone number comes from the
            // non-deleting prefs key phone_number and falls back to a string resource when that
            // key is absent.
            String notifying_text = String.format("%s %s %s %s %s", context.getString(R.string.your_text), VehicleCache.getInstance().getExpiredVehicleCount(),
                    context.getString(R.string.trucks_exp_call), AppPrefs.getNonDeleting().getString("phone_number", context.getString(R.string.ixlevio_phone_number)),
                    context.getString(R.string.to_renew));
            notifyingText.setText(notifying_text);

            chatOnWhatsapp.setOnClickListener(v -> {
                AnalyticsTracker.logEvent("Frag_Veh_Expiry_banner_whatsapp_request");
                Analytics.instance.logEvent(
                        "Vehicles",
                        AnalyticsKeys.AnalyticsEvents.getWhatsappRequestEvent()
                );

                sendWhatsappMessage();
            });

            callButton.setOnClickListener(v -> {
                // The call itself is left to callListener; this handler only notifies it and logs
                // two analytics events.
                callListener.onAction();
                Analytics.instance.logEvent(
                        "Vehicles", AnalyticsKeys.AnalyticsEvents.getCallUsEvent());

                AnalyticsTracker.logEvent("Frag_Veh_Expiry_banner_Call_Us");
            });
        } else {
            noVehicleLayout.setVisibility(View.GONE);

        }
    }

    private void setupRecyclerView() {
        // The adapter starts with the cache's current list; later refreshes go through
        // updateVehicleList and setData.
        vehicleAdapter = new VehicleListAdapter(VehicleCache.getInstance().getDataList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(vehicleAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logged only on a change into SETTLING; dragging and idle transitions are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    AnalyticsTracker.logEvent("Frag_Veh_Scroll");
                }
            }
        });
    }

    private void attachSearchListener() {
        searchView.setOnQueryTextListener(getQueryTextListener());
    }

    private void sendWhatsappMessage() {

        whatsappMessage = context.getResources().getString(R.string.whatsapp_message);
        whatsappNumber = context.getResources().getString(R.string.Whatsapp_number);

        whatsAppSender.sendMessage(whatsappNumber, whatsappMessage, context);
    }

    private void configureSearchView() {
        searchView.setQueryHint(context.getString(R.string.vehicel_search_title));
        // The query field sits inside nested layouts of the SearchView.
        LinearLayout linearLayout1 = (LinearLayout) searchView.getChildAt(0);
        // Each cast and child index depends on the SearchView's internal child order; if that
        // order differs, these lines throw a ClassCastException or NullPointerException.
        LinearLayout linearLayout2 = (LinearLayout) linearLayout1.getChildAt(2);
        LinearLayout linearLayout3 = (LinearLayout) linearLayout2.getChildAt(1);
        AutoCompleteTextView autoComplete = (AutoCompleteTextView) linearLayout3.getChildAt(0);
        autoComplete.setTextSize(14f);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Guarded so destroy works whether or not this object was registered on the default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // VehicleTabListController.destroy releases this same vehicle component as well.
        ComponentFactory.getInstance().releaseVehicleComponent();
        // Clears the bound view fields; calling destroy a second time makes the unbinder throw
        // IllegalStateException.
        unbinder.unbind();
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }

    @Override
    public void updateUi() {

        // The placeholder shows only when the cache list is empty.
        if (VehicleCache.getInstance().getDataList().size() != 0) {
            placeholder.setVisibility(View.GONE);
        } else {
            placeholder.setVisibility(View.VISIBLE);
        }

        if (isSearchExpanded()) {
            actionWidget.setVisibility(View.GONE);
        } else actionWidget.setVisibility(View.VISIBLE);

        // Every updateUi ends by firing refreshListener and reloading the adapter from the cache,
        // so closeSearch, refreshState and bus refreshes all trigger that listener.
        updateVehicleList();


    }

    @Override
    public void inject() {
        ComponentFactory.getInstance().getVehicleComponent().inject(this);
    }

    /**
     * Each add...Item method passes a fresh filter instance to the adapter; dispatchStatusAction
     * reaches four of them from chart taps.
     */
    public void addExpiredItem() {
        vehicleAdapter.applyFilter(new ExpiredFilter());
    }

    public void addIntermediateItem() {
        vehicleAdapter.applyFilter(new IntermediateFilter());
    }

    public void addOffItem() {
        vehicleAdapter.applyFilter(new OffFilter());
    }

    public void addHaltItem() {
        vehicleAdapter.applyFilter(new HaltFilter());
    }

    public void addRunningItem() {
        vehicleAdapter.applyFilter(new RunningFilter());
    }

    public void addNoDataItem() {
        vehicleAdapter.applyFilter(new NoDataFilter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataEvent(BaseEvent baseEvent) {
        // Only this message refreshes the screen, and any other BaseEvent is ignored; delivery on
        // the main thread lets updateUi touch views directly.
        if (baseEvent.getMessage().equals("notify_vehicle_manager_refreshed")) {
            updateUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusReceived(RequestCallEvent event) {
        // A received request shows a fixed string. A declined one shows the event's object, which
        // must be a String or the cast throws.
        if (event.getMessage().equals("psot_request_call_recieved")) {
            Toast.makeText(context, context.getString(R.string.req_received), Toast.LENGTH_SHORT).show();
        } else if (event.getMessage().equals("psot_request_call_declined")) {
            Toast.makeText(context, (String) event.getObject(), Toast.LENGTH_SHORT).show();
        }
    }

    public void addEmptyItem() {
        vehicleAdapter.applyFilter(new EmptyFilter());
    }

    public void closeSearch() {
        collapseSearch();
        // Search mode is turned off before updateUi, so the reload in updateVehicleList runs with
        // the adapter out of search mode.
        vehicleAdapter.setSearchMode(false);
        updateUi();
        setActionWidgetHidden(false);
    }

    public void openSearch() {
        expandSearch();
        vehicleAdapter.setSearchMode(true);
        // An empty query is passed so the adapter's filter starts from empty text when search
        // opens.
        onQueryTextChanged("");

        AnalyticsTracker.logEvent("Frag_Veh_Search");

        setActionWidgetHidden(true);
    }

    public void refreshState() {
        updateUi();
    }

    public void updateVehicleList() {
        refreshListener.onAction();
        vehicleAdapter.setData(VehicleCache.getInstance().getDataList());
    }

    public void addLoadingItem() {
        vehicleAdapter.applyFilter(new LoadingFilter());
    }

    public VehicleManagerNotifier createNotifier() {
        // Builds a new notifier on each call, keyed with update_vehicle_ui.
        return new VehicleManagerNotifier("update_vehicle_ui");
    }

    private void dispatchStatusAction(final String status) {

        // Compares the label with four status strings ignoring case; the first match applies its
        // filter, and a label that matches none does nothing. For example, the running text in
        // upper case still reaches addRunningItem.
        if (status.equalsIgnoreCase(context.getString(R.string.intermediate_status))) {
            addIntermediateItem();
        } else if (status.equalsIgnoreCase(context.getString(R.string.off_status))) {
            addOffItem();
        } else if (status.equalsIgnoreCase(context.getString(R.string.halt_status))) {
            addHaltItem();
        } else if (status.equalsIgnoreCase(context.getString(R.string.running_status))) {
            addRunningItem();
        }

    }

    public void setSearchView(SearchView searchView) {
        this.searchView = searchView;
        // Sets the hint and text size first, then installs the query listener, and only then marks
        // the view as attached.
        configureSearchView();
        attachSearchListener();
        searchViewAttached = true;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // A null entry is ignored; any other entry must be a PieEntry, or the cast below throws.
        if (e == null)
            return;

        dispatchStatusAction(((PieEntry) e).getLabel());

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onQueryTextChanged(String newText) {
        // Each text change reruns the adapter's filter with the full current query.
        vehicleAdapter.filter(newText);
    }

    public void sortBy(Comparator<Vehicle> order) {
        vehicleAdapter.sort(order);
    }

    public void addSelectionItem(int totalVehicle) {
        // totalVehicle is handed to SelectionFilter unchanged.
        this.vehicleAdapter.applyFilter(new SelectionFilter(totalVehicle));
    }

    public void setActionWidgetHidden(boolean hiddenState) {
        // true maps to GONE and false to VISIBLE.
        int state = hiddenState ? View.GONE : View.VISIBLE;
        actionWidget.setVisibility(state);
    }
}
