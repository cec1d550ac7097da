/*
 * Drives the vehicle passbook bottom sheet: it pages events into VehiclePassbookAdapter, polls for
 * recent events while the sheet is open, and restyles the sheet as it slides. Requests go out
 * through the injected passbook service. Results are handled when they arrive on the EventBus as
 * VehicleDetailEvent messages, which onReceivepaginatedData merges into the adapter through
 * submitEvents. The paging state (pageStart, pageLimit, loadingMore, endReached, lastPageSize) is
 * shared between the scroll listener, fetchPage and that handler. Views must be bound before any
 * setup step reads them, and onDestroy unregisters and unbinds.
 */
package com.ixlevio.vehicle1.passbook;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.freedomcorp.R;
import com.ixlevio.cards.service.CardService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.util.base.BaseController;
import com.ixlevio.feature.offers.events.MessageEvent;
import com.ixlevio.util.ViewUtils;
import com.ixlevio.util.scroll.EndlessScrollListener;
import com.ixlevio.vehicle1.event.VehicleDetailEvent;
import com.ixlevio.vehicle1.model.PassbookEvent;
import com.ixlevio.vehicle1.model.VehiclePassbook;
import com.ixlevio.vehicle1.text.PassbookEventFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehiclePassbookController extends BaseController {

    /**
     * Paging window of 10. Scrolling moves pageStart to the old pageLimit and adds 10 to
     * pageLimit, so 0–10 becomes 10–20.
     */
    private int pageStart = 0;
    private int pageLimit = pageStart + 10;
    /**
     * Size of the latest reply, taken before already-shown events are removed from it;
     * updateEndReached compares it with 10.
     */
    private int lastPageSize;
    /**
     * True while a scrolled-to page is awaited; submitEvents also reads it to decide between
     * appending and prepending.
     */
    private boolean loadingMore = false;
    private boolean endReached = false;
    private Unbinder unbinder;
    private Context context;
    /**
     * Left margin of the sheet, read once in captureInitialLayout; the slide scales it toward 0 as
     * the sheet opens.
     */
    private int sheetMargin = 0;
    /**
     * Polling fetches only when this equals "vehicle_detail_live".
     */
    private String source = "";
    /**
     * Delay between polls: 30 seconds.
     */
    private int pollIntervalMs = 30000;
    /**
     * Null until loadVehicle sets it, so fetchPage and fetchCurrentPage send nothing before then.
     */
    private Long vehicleId;
    private Long fromTime;
    private Long toTime;

    //DI
    Handler handler;
    /**
     * Set by inject() through VehiclePassbookControllerInjector, along with handler and
     * eventFormatter; the view fields below are filled by ButterKnife in bindViews.
     */
    CardService passbookService;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    LinearLayout errorLayout;
    RelativeLayout relativeLayout;
    CardView bottomSheet;
    CardView cardView;

    PassbookEventFormatter eventFormatter;
    private LinearLayoutManager layoutManager;
    private VehiclePassbookAdapter adapter;
    private List<PassbookEvent> passbookEvents;
    private ImprovedBottomSheetBehavior bottomSheetBehavior;
    /**
     * Resting card margin and elevation, which updateCardElevation scales down in the upper half
     * of a slide.
     */
    private int cardMargin = 0;
    private float cardElevation = 0f;
    /**
     * Latest unfiltered or polling request, kept so that cancelPolling can cancel it and
     * resumePolling can check whether it was cancelled.
     */
    private retrofit2.Call<VehiclePassbook> pendingCall = null;

    public VehiclePassbookController(View view, Long fromTime, Long toTime, String source) {
        inject();
        this.fromTime = fromTime;
        this.toTime = toTime;
        context = view.getContext();
        this.source = source;
        // Registers for the retry and data messages; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Views are bound first because the bottom sheet, layout capture and list setup all read
        // them. The layout manager is created in setupRecyclerView before setupPagination hands it
        // to the scroll listener.
        bindViews(view);
        setupBottomSheet();
        captureInitialLayout();
        setupRecyclerView();
        setupPagination();

    }

    private void inject() {
        // Builds a component for the current vehicleId and context and injects the service,
        // formatter and handler. loadVehicle runs this again once the id is set.
        ComponentFactory.getInstance().create(vehicleId, context).inject(this);

    }

    private void cancelPolling() {
        // Stops both the in-flight request and any queued poll. removeCallbacksAndMessages(null)
        // also clears everything else posted to this handler.
        if (pendingCall != null) pendingCall.cancel();
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {

        // A retry requests the current window again, from pageStart to pageLimit.
        if (event.getMessage().equals("retry_clicked")) {
            fetchPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivepaginatedData(VehicleDetailEvent data) {

        switch (data.getMessage()) {
            case "paginated_data_received":

                // The reply's list is kept in passbookEvents, which submitEvents reads later, and
                // it is changed in place below.
                passbookEvents = ((VehiclePassbook) data.getObject()).getVehiclePassbookEventList();
                lastPageSize = passbookEvents.size();
                // Each event's description is set here, before the event reaches the adapter.
                updateDescriptions(passbookEvents);

                boolean flag = false;
                int pageNo = 0;

                // A reply of exactly 20 events, the number fetchCurrentPage asks for, is taken as
                // a fresh list: paging is reset and, with pageNo 0, submitEvents(true) replaces
                // the adapter's items.
                if (lastPageSize == 20) {
                    resetPagination();
                    flag = true;
                } else {
                    // Events already shown are removed by equals. A scrolled-to page is appended;
                    // otherwise, if anything overlapped, the remaining new events are prepended,
                    // and if nothing did, the reply replaces the list. For example, items A–J and
                    // reply K,A,B give K,A–J.
                    flag = passbookEvents.removeAll(adapter.getItems());
                    pageNo = 1;
                }

                // Trace for a scroll reply of 10 new events: flag is false and loadingMore is
                // true, so submitEvents(false) appends them.
                if (flag) submitEvents(pageNo == 0);
                else submitEvents(!loadingMore);


                // Hidden for both reply messages; fetchPage shows it.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
            case "paginated_data_not_received":
                // The failure message's payload is shown directly as the toast text.
                Toast.makeText(context, (String) data.getObject(), Toast.LENGTH_SHORT).show();
                // A scrolled-to page that failed is asked for again by the next scroll.
                if (loadingMore) {
                    // Undoes the shift made by loadMoreItems, so a window of 10–20 goes back to
                    // 0–10.
                    pageLimit = pageStart;
                    pageStart -= 10;
                    loadingMore = false;
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void updateDescriptions(List<PassbookEvent> vehiclePassbookEventList) {
        for (PassbookEvent passbookEvent : vehiclePassbookEventList) {
            // Without an injected formatter, events keep the description they arrived with.
            if (eventFormatter != null) passbookEvent.setDescription(eventFormatter.format(passbookEvent));
        }
    }

    private void updateEndReached() {
        // A lastPageSize under 10, such as 7, sets endReached, and isLastPage passes that on to
        // the scroll listener.
        endReached = lastPageSize < 10;
    }


    private void setupPagination() {
        // The listener shares endReached and loadingMore with the reply handler, which sets or
        // clears them.
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return endReached;
            }

            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            protected void loadMoreItems() {
                AnalyticsTracker.track("Veh_Passbook_scroll");
                // loadingMore stays true until submitEvents, or a failed answer, clears it, which
                // keeps the listener from requesting the same page twice.
                loadingMore = true;
                pageStart = pageLimit;
                pageLimit += 10;
                fetchPage();
            }
        });
    }

    private void setupRecyclerView() {

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        adapter = new VehiclePassbookAdapter();
        // Stable ids come from getItemId (the event time), which lets the animator track rows
        // across notifyDataSetChanged.
        adapter.setHasStableIds(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setupBottomSheet() {
        // State changes start and stop polling; slides drive the margin, elevation and colour
        // changes.
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    private void resetPagination() {
        // Returns the window to 0–10 and also clears the adapter through its reset.
        pageStart = 0;
        pageLimit = pageStart + 10;
        lastPageSize = 0;
        loadingMore = false;
        endReached = false;
        adapter.reset();
    }

    private void fetchPage() {
        progressBar.setVisibility(View.VISIBLE);
        if (vehicleId == null || passbookService == null) return;

        // When both times are 0 there is no range, so the unfiltered request is sent and kept in
        // pendingCall; any other pair asks for that range.
        if (!(fromTime == 0 && toTime == 0)) {
            passbookService.getVehiclePassbook(vehicleId, pageStart, pageLimit, fromTime, toTime);
        } else {
            pendingCall = passbookService.getVehiclePassbook(vehicleId, pageStart, pageLimit);
        }
    }

    private void captureInitialLayout() {
        // Read once, before any slide, so later scaling always starts from the layout's own
        // values.
        sheetMargin = ((ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams()).leftMargin;
        cardMargin = ((ViewGroup.MarginLayoutParams) cardView.getLayoutParams()).leftMargin;
        cardElevation = cardView.getCardElevation();
    }

    private ImprovedBottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new ImprovedBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // relativeLayout is null after unbind, so state changes after onDestroy do nothing.
            if (relativeLayout != null) {
                // Opening starts polling, and collapsing restores the base background and stops
                // polling; other states leave polling as it is.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    startPolling();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_0));
                    cancelPolling();
                }
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            applySlideOffset(slideOffset);
            // Past halfway, the background is blended from white_0 toward white_100.
            if (slideOffset > 0.5f) updateBackgroundColor(slideOffset);
        }
    };

    private void startPolling() {
        // Posting runs pollRunnable on the handler's thread as soon as the handler gets to it; the
        // runnable reposts itself for as long as its checks pass.
        if (handler != null) handler.post(pollRunnable);
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, so either early exit stops polling until
            // startPolling runs again.
            if (!source.equals("vehicle_detail_live")) return;
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) return;

            fetchCurrentPage();

            if (handler != null) {
                handler.postDelayed(this, pollIntervalMs);
            }
        }
    };

    private void fetchCurrentPage() {

        if (vehicleId == null || passbookService == null) return;
        // Always asks for the first 20 events, whatever page the user has scrolled to.
        pendingCall = passbookService.getVehiclePassbook(vehicleId, 0, 20);
    }

    private void applySlideOffset(float slideOffset) {
        // A negative offset makes the inverse exceed 1, and the margin then stays at sheetMargin.
        // For example, sheetMargin 16 at offset 0.25 gives an inverse of 0.75 and a margin of 12.
        float inverseOffset = 1f - slideOffset;

        int margin = inverseOffset <= 1f ? (int) (sheetMargin * inverseOffset) : sheetMargin;
        setBottomSheetMargin(margin);

        // Card changes start only past halfway, at offsets above 0.5.
        if (inverseOffset < 0.5f) {
            updateCardElevation(slideOffset);
        }
    }

    private void updateCardElevation(float slideOffset) {
        float inverseOffset = 1f - slideOffset;
        int margin = inverseOffset <= 1f ? (int) (cardMargin * inverseOffset) : cardMargin;
        // Elevation fades the same way: 8 at offset 0.75 becomes 2.
        float elevation = cardElevation * inverseOffset;

        // The margin shrinks linearly too: cardMargin 20 at offset 0.8 gives 4.
        if (margin <= cardMargin) {
            setCardMargins(margin);
        }

        if (cardView != null) {
            cardView.setCardElevation(elevation);
            cardView.requestLayout();
        }
    }

    private void updateBackgroundColor(float progress) {
        // The colour is blended at the progress itself: 1 (fully open) gives white_100.
        int whiteZero = context.getResources().getColor(R.color.white_0);
        int whiteHundred = context.getResources().getColor(R.color.white_100);

        if (relativeLayout != null) {
            relativeLayout.setBackgroundColor(ViewUtils.blendColors(progress, whiteZero, whiteHundred));
        }
    }

    private void setBottomSheetMargin(int margin) {
        // Sets equal side margins and zeroes top and bottom; requestLayout applies the new values.
        if (bottomSheet != null) {
            ((ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams())
                    .setMargins(margin, 0, margin, 0);
            bottomSheet.requestLayout();
        }
    }

    private void setCardMargins(int margin) {
        // The top margin follows the sides, while the bottom stays 0.
        if (cardView != null) {
            ((ViewGroup.MarginLayoutParams) cardView.getLayoutParams())
                    .setMargins(margin, margin, margin, 0);
            cardView.requestLayout();
        }
    }

    public void loadVehicle(long vehicleId) {
        // Starting a vehicle rebuilds the injection with the id, empties the list, resets paging
        // and fetches the first window, 0–10.
        this.vehicleId = vehicleId;
        inject();
        adapter.setItems(new ArrayList<>());
        resetPagination();
        fetchPage();
    }

    public void resumePolling() {
        // Restarts only after a request was cancelled, as cancelPolling does on collapse or stop;
        // pollRunnable itself still checks that the sheet is expanded.
        if (pendingCall != null && pendingCall.isCanceled()) {
            startPolling();
        }
    }

    private void submitEvents(boolean resetList) {
        // With nothing to add, only the adapter's loading state is cleared and the list is left as
        // it is.
        if (adapter == null || passbookEvents == null) {
            if (adapter != null) adapter.setLoading(false);
            return;
        }
        // loadingMore is read before it is cleared, because it decides where the new events go.
        boolean nextPage = loadingMore;
        loadingMore = false;

        if (resetList) {
            // Replaces every row with this reply.
            adapter.setItems(passbookEvents);
        } else {
            // A scrolled-to page goes to the end of the list; newer events go to the top.
            adapter.getItems().addAll(nextPage ? adapter.getItems().size() : 0, passbookEvents);
            adapter.notifyDataSetChanged();
        }

        updateEndReached();
    }

    public void stop() {
        // Halts polling and the pending request but leaves the listener and views in place, so
        // resumePolling can restart it.
        cancelPolling();
    }

    protected void bindViews(View view) {
        // The unbinder is kept so that onDestroy can null the view fields.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps EventBus messages from reaching the handlers once the views
        // are nulled. A second call would throw from unbind, which rejects bindings that are
        // already cleared.
        EventBus.getDefault().unregister(this);
        ComponentFactory.getInstance().release();
        recyclerView.clearOnScrollListeners();
        unbinder.unbind();
    }
}
