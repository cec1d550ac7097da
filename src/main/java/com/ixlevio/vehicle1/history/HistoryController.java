/*
 * Runs the history panel of a vehicle screen. On construction it binds its views, joins the event
 * bus, gets its services injected, loads history from the repository's start time up to now, and
 * sets up a collapsed bottom sheet. Each load stores the time range, opens a fresh passbook for
 * that range, and asks the card service for stoppage, travel and speed data over the same range. A
 * DateTimeEvent on the bus starts a new load for the picked range. Sliding the sheet shrinks its
 * side margins. Past halfway it also shrinks the top card's margins and elevation and blends the
 * background color.
 */
package com.ixlevio.vehicle1.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.cards.service.CardService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ixlevio.common.widget.ImprovedBottomSheetBehavior;
import com.ixlevio.common.widget.date_time_picker.DateTimeEvent;
import com.ixlevio.core.analytics.AnalyticsKeys;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.model.LongPair;
import com.ixlevio.util.ViewUtils;
import com.ixlevio.data.history.HistoryRepository;
import com.ixlevio.network.NetworkUtils;
import com.ixlevio.vehicle1.history.analytics.SlideAnalytics;
import com.ixlevio.vehicle1.passbook.VehiclePassbookController;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryController {
    /**
     * Package-private, like vehicleId and historyRepository, so that HistoryControllerInjector can
     * set them. All three must be set before loadHistoryData runs in the constructor.
     */
    CardService cardService;
    Long vehicleId;
    /**
     * This field and the eleven view fields after it are filled by HistoryController_ViewBinding
     * and set back to null by its unbind.
     */
    CardView bottomSheet;
    CardView cardView;
    RelativeLayout relativeLayout;
    RelativeLayout prepaidCardRelativeLayout;
    RelativeLayout fuelCardRelativeLayout;
    RelativeLayout speedDistanceRelativeLayout;
    RelativeLayout inShortCardRelativeLayout;
    ProgressBar progressBar;
    RelativeLayout shortCutOpenFragRelativeLayout;
    LinearLayout stoppageLinearLayout;
    LinearLayout totalTravelLinearLayout;
    LinearLayout distanceTravelLinearLayout;
    /**
     * These hold the original values read once in captureCardMargins. Slide scaling always starts
     * from them, not from the current layout, so repeated slides don't compound.
     */
    private float cardElevation = 0;
    private int cardMargin = 0;
    private ImprovedBottomSheetBehavior bottomSheetBehavior;
    private int bottomSheetMargin = 0;
    private Context context;
    /**
     * This holds the range last passed to loadHistory. openPassbook reads it when it builds the
     * passbook.
     */
    private long startTime;
    private long endTime;
    private View rootView;
    /**
     * Replaced on every load that has a vehicleId. Before the new one is created, the previous one
     * gets onDestroy.
     */
    private VehiclePassbookController passbook;
    HistoryRepository historyRepository;
    private ImprovedBottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new ImprovedBottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            String slideOrientation = null;
            // Only expanded and collapsed are tracked: expanded reports slide up and collapsed
            // reports slide down. Other states send no analytics event.
            if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                slideOrientation = newState == BottomSheetBehavior.STATE_EXPANDED ?
                        context.getResources().getString(R.string.passbook_slide_up) : null;
                slideOrientation = newState == BottomSheetBehavior.STATE_COLLAPSED ?
                        context.getResources().getString(R.string.passbook_slide_down) : slideOrientation;
                SlideAnalytics.INSTANCE.track(
                        AnalyticsKeys.AnalyticsEvents.slideCategory(),
                        AnalyticsKeys.AnalyticsEvents.slideAction(),
                        slideOrientation);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // Both updates scale by slideOffset. The background blend starts only above 0.5, and
            // updateBottomSheetMargins applies the same threshold to the card.
            updateBottomSheetMargins(slideOffset);
            if (slideOffset > 0.5f) {
                updateBackgroundColor(slideOffset);
            }
        }
    };

    /**
     * The order of steps matters. Views are bound before anything touches them. Injection runs
     * before loadHistoryData, which uses historyRepository and cardService. Margins are captured
     * before the slide callback is registered, so scaling never reads the initial zero values.
     */
    public HistoryController(FragmentManager childFragmentManager,
                             View view, LayoutInflater inflater) {
        this.rootView = view;
        context = view.getContext();
        bindViews(view);
        // At this point passbook is still null, so only the controller registers. Later calls from
        // the fragment's onResume register the passbook too.
        registerEventBus();
        injectDependencies();
        loadHistoryData();
        initBottomSheet();
        captureCardMargins();
        registerBottomSheetCallback();
        speedDistanceRelativeLayout.setVisibility(View.VISIBLE);
        if (speedDistanceRelativeLayout.getVisibility() == View.VISIBLE) {

            // Each of the three stat layouts has a child with id heading, and it gets its label
            // here.
            TextView TextViewStopped = stoppageLinearLayout.findViewById(R.id.heading);
            TextView TextViewTotalTravel = totalTravelLinearLayout.findViewById(R.id.heading);
            TextView TextViewDistanceTravel = distanceTravelLinearLayout.findViewById(R.id.heading);
            TextViewDistanceTravel.setText(context.getResources().getString(R.string.distance));
            TextViewStopped.setText(context.getResources().getString(R.string.stopped_time));
            TextViewTotalTravel.setText(context.getResources().getString(R.string.running_time));
        }
        // The in-short card and the shortcut panel are always hidden in this view.
        inShortCardRelativeLayout.setVisibility(View.GONE);
        shortCutOpenFragRelativeLayout.setVisibility(View.GONE);
    }

    private void registerBottomSheetCallback() {
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    private void loadHistoryData() {
        // When offline, no passbook is opened and no card data is requested.
        if (NetworkUtils.isNetworkAvailable()) {
            long startTime = historyRepository.getStartTime();
            // The end of the range is the current time in epoch milliseconds.
            loadHistory(startTime, new Date().getTime());
        } else {
            Toast.makeText(context, context.getString(R.string.connect_internet_to_view), Toast.LENGTH_SHORT).show();
            // The progress bar is hidden here because no load will come back to hide it.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The casts need both views' parents to use MarginLayoutParams; otherwise they throw
     * ClassCastException.
     */
    private void captureCardMargins() {
        prepaidCardRelativeLayout.setVisibility(View.GONE);
        fuelCardRelativeLayout.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams sheetParams =
                (ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams();
        ViewGroup.MarginLayoutParams cardParams =
                (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        // Only the left margin is read. updateBottomSheetMargins and updateCardLayout apply it to
        // both sides.
        bottomSheetMargin = sheetParams.leftMargin;
        cardMargin = cardParams.leftMargin;
        cardElevation = cardView.getCardElevation();
    }

    private void initBottomSheet() {
        bottomSheetBehavior = ImprovedBottomSheetBehavior.from(bottomSheet);
        // The sheet starts collapsed. The callback is registered later, so this initial state
        // sends no analytics event.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    private void injectDependencies() {
        ComponentFactory.getInstance().create(vehicleId, context).inject(this);
    }

    /**
     * Handles range picks from the date-time picker. The event object must be a LongPair of start
     * and end; a null pair is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSpinnerSelectedItem(DateTimeEvent event) {
        LongPair longPair = (LongPair) event.getObject();
        if (longPair != null) {
            loadHistory(longPair.getFirst(), longPair.getSecond());
        }
    }

    private void updateCardLayout(float slideOffset) {
        // Example: with cardMargin 16, elevation 8 and slideOffset 0.75, the margin is 4 and the
        // elevation is 2. At offset 1 both reach 0, so the card sits flush when fully expanded.
        // The bottom margin is always 0.
        int margin = (int) ((1 - slideOffset) * cardMargin);
        float elevation = (1 - slideOffset) * cardElevation;
        ((ViewGroup.MarginLayoutParams) cardView.getLayoutParams())
                .setMargins(margin, margin, margin, 0);
        cardView.setCardElevation(elevation);
        cardView.requestLayout();
    }

    /**
     * The check skips EventBus.unregister when this controller is not registered. The passbook
     * stops hearing the bus with it.
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (passbook != null && EventBus.getDefault().isRegistered(passbook)) {
            EventBus.getDefault().unregister(passbook);
        }
    }

    public void registerEventBus() {
        // EventBus throws if an object registers twice, so both registrations are guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (passbook != null && !EventBus.getDefault().isRegistered(passbook)) {
            EventBus.getDefault().register(passbook);
        }
    }

    private void setTimeRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    private void updateBackgroundColor(float slideOffset) {
        // The blend ratio is the slide offset itself. It is only called for offsets above 0.5.
        int whiteZero = context.getResources().getColor(R.color.white_0);
        int whiteHundred = context.getResources().getColor(R.color.white_100);
        int pickedColor = ViewUtils.blendColors(slideOffset, whiteZero, whiteHundred);
        relativeLayout.setBackgroundColor(pickedColor);
    }

    /**
     * Does nothing when vehicleId is null. Otherwise it opens the passbook for the stored range,
     * so setTimeRange must run first. The passbook of the range shown before leaves the bus and the
     * list, so that its answers don't reach the new one.
     */
    private void openPassbook(View contentView) {
        if (vehicleId != null) {
            if (passbook != null) {
                passbook.onDestroy();
            }
            passbook = new VehiclePassbookController(contentView,
                    startTime, endTime, "vehicle_detail_history");
            passbook.loadVehicle(vehicleId);
        }
    }

    private void loadHistory(long startTime, long endTime) {
        // setTimeRange must come before openPassbook, which reads the stored range. All three card
        // requests use the same range.
        progressBar.setVisibility(View.VISIBLE);
        setTimeRange(startTime, endTime);
        openPassbook(rootView);
        cardService.loadStoppageData(vehicleId, startTime, endTime);
        cardService.loadTravelData(vehicleId, startTime, endTime);
        cardService.loadSpeedData(vehicleId, startTime, endTime);
    }

    private void updateBottomSheetMargins(float slideOffset) {
        // Example: with bottomSheetMargin 20 and slideOffset 0.25, the margin is 15. The top and
        // bottom margins are always 0.
        int margin = (int) ((1 - slideOffset) * bottomSheetMargin);
        ((ViewGroup.MarginLayoutParams) bottomSheet.getLayoutParams())
                .setMargins(margin, 0, margin, 0);
        bottomSheet.requestLayout();
        // This is the same as slideOffset > 0.5, so the card starts shrinking only past halfway.
        if (1 - slideOffset < 0.5f) {
            updateCardLayout(slideOffset);
        }
    }

    protected void bindViews(View view) {
        // This fills the view fields through the generated binding. It must run before any other
        // constructor step.
        ButterKnife.bind(this, view);
    }
}
