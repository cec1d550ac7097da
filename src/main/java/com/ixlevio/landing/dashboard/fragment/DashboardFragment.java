/*
 * Builds the dashboard screen. After injection and view binding, it creates the card controllers,
 * shows a vehicle-status pie chart with a clickable legend, and may show a phone-verification
 * prompt, an announcement with confetti, or an in-app campaign notice. Data arrives as EventBus
 * events, which the fragment receives only between onStart and onStop. Sticky banner and campaign
 * events are removed after handling, so a later registration does not replay them. Vehicle-list
 * updates refresh the view model and then the chart, wallet cards are rebuilt when the whole
 * database is set, and onDestroyView releases the controllers and clears the dashboard component.
 */
package com.ixlevio.landing.dashboard.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.github.mikephil.charting.charts.PieChart;
import com.ixlevio.announcement.AnnouncementDialog;
import com.ixlevio.announcement.AnnouncementManager;
import com.ixlevio.common.widget.infiniteviewpager.InfiniteViewPager;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.dashboard.DashboardEvent;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.filter.VehicleStatusEvent;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.prefs.AppPrefs;
import com.ixlevio.core.prefs.PrefKeys;
import com.ixlevio.util.DeviceUtils;
import com.ixlevio.analytics.AnalyticsLogger;
import com.ixlevio.feature.dashboard.DashboardViewModel;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.feature.dashboard.helper.NotificationHelper;
import com.ixlevio.feature.inapp.cards.CardsBaseFragment;
import com.ixlevio.inapp.notification.InAppNotifManager;
import com.ixlevio.fuel.FuelEvent;
import com.ixlevio.fuel.widget.FuelWidgetController;
import com.ixlevio.initlializer.notify.DataManagerEvent;
import com.ixlevio.landing.dashboard.controller.dashboardcards.AssetLocatorController;
import com.ixlevio.landing.dashboard.controller.dashboardcards.PerformanceAssetController;
import com.ixlevio.landing.dashboard.controller.offercard.OfferCardAdapter;
import com.ixlevio.landing.dashboard.model.VehicleStatsModel;
import com.ixlevio.landing.dashboard.wallet.WalletCardsHelper;
import com.ixlevio.landing.landingdashboard.model.BannerResponse;
import com.ixlevio.landing.landingdashboard.model.DashboardBannersResponse;
import com.ixlevio.notification.InAppCampaignEvent;
import com.ixlevio.user.data.UserDataStore;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardFragment extends CardsBaseFragment implements View.OnClickListener {
    /**
     * The package-private view fields are filled by ButterKnife.bind in setupController, and the
     * controller fields are created right after it.
     */
    PerformanceAssetController performanceController;
    LinearLayout dashboardCards;
    ConstraintLayout gridLayout;
    RecyclerView gvOffers;
    CardView driverCard;
    InfiniteViewPager offerPager;
    LinearLayout legendLayout;
    CardView vehicleStatusCard;
    CardView bannerCv;
    PieChart pieChart;
    AppCompatImageView bannerIv;
    AssetLocatorController assetLocatorController;
    View topStoryView;
    LinearLayout fuelWidget;
    KonfettiView konfettiView;


    /**
     * Used both to show the verify-number dialog in setupController and to open the verify-driver
     * web page in onClick.
     */
    @Inject
    VehicleNavigator verifyDriverHelper;

    private DashboardViewModel dashboardViewModel;

    @Inject
    AnnouncementManager announcementManager;

    @Inject
    UserDataStore userDataStore;

    @Inject
    NotificationHelper notificationHelper;

    private FuelWidgetController fuelWidgetController;
    WalletCardsHelper walletCardsHelper;
    private OfferCardAdapter offerCardAdapter;

    public static DashboardFragment newInstance() {
        return new DashboardFragment();
    }

    /**
     * With zero vehicles the status card is hidden and the chart is not configured. Otherwise
     * the chart is set up and the legend is built.
     */
    private void refreshVehicleStatus() {
        if (dashboardViewModel.getVehicleCount() == 0) {
            vehicleStatusCard.setVisibility(View.GONE);
        } else {
            vehicleStatusCard.setVisibility(View.VISIBLE);
            // setupPieChart only queues the chart's data load, so the legend below is filled
            // before the chart shows any data.
            setupPieChart();
            populateLegend();
        }
    }

    /**
     * Refreshes the chart data and legend. A card hidden while there were no vehicles is shown,
     * and its chart set up, once there are.
     */
    private void refreshDashboard() {
        // Going through refreshVehicleStatus covers both cases: with zero vehicles the card stays
        // hidden, and otherwise setupPieChart's queued task loads the data. Returning here avoids
        // a second, immediate chart update.
        if (vehicleStatusCard.getVisibility() != View.VISIBLE) {
            refreshVehicleStatus();
            return;
        }
        updatePieChart();
        populateLegend();
    }

    private void onBannersReceived(List<BannerResponse> bannerResponses) {
        bannerResponses.isEmpty();
    }

    private void setupPieChart() {
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        // In the charting library the hole radius is a percentage of the chart radius, so the ring
        // takes up the outer 45 percent.
        pieChart.setHoleRadius(55f);
        pieChart.setDrawCenterText(true);
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.getLegend().setEnabled(false);
        pieChart.setDrawEntryLabels(false);
        // Passing null clears any highlighted slice. Tap highlighting is already disabled above.
        pieChart.highlightValues(null);
        // Queued on the view's message queue, so the data is set and animated after the current
        // setup pass rather than inside it.
        pieChart.post(() -> {
            updatePieChart();
            pieChart.animateXY(1400, 1400);
        });
    }

    private void setupDriverClick() {
        driverCard.setOnClickListener(this);
    }

    private void updatePieChart() {
        // Center text and slices are rebuilt from the view model on every call. invalidate makes
        // the chart redraw with them.
        pieChart.setCenterText(dashboardViewModel.getCenterText(getResources()));
        pieChart.setData(dashboardViewModel.getPieData(getResources()));
        pieChart.invalidate();
    }

    private void populateLegend() {
        // Clearing first means repeated calls replace the rows instead of adding a second set.
        legendLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (VehicleStatsModel model : dashboardViewModel.getVehicleStats(getResources())) {
            // Inflated with legendLayout as parent for its layout params but not attached, because
            // addView below attaches it.
            View item = inflater.inflate(R.layout.item_veh_stats, legendLayout, false);
            TextView statusView = (TextView) item.findViewById(R.id.tv_vehicle_status);
            CardView colorBox = (CardView) item.findViewById(R.id.cv_color_box);
            statusView.setText(model.getStatus());
            colorBox.setCardBackgroundColor(model.getColor());
            // Each row's listener holds on to its own model, so a tap posts the name and type of
            // the status shown in that row.
            item.setOnClickListener(
                v -> EventBus.getDefault().post(new VehicleStatusEvent(model.getName(), model.getType())));
            legendLayout.addView(item);
        }
    }

    @Override
    public void initSearch(SearchView searchView) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onMenuItemActionCollapse() {

    }

    @Override
    public void onMenuItemActionExpand() {

    }

    private void showAnnouncementDialog() {
        AnnouncementDialog.Companion.newInstance().show(getFragmentManager(), "ANNOUNCEMENT_DIALOG");
    }

    private void showWelcomeIfNew() {
        // Both flags come from the non-deleting prefs and default to false. The dialog and
        // confetti appear only when both are false. Setting the height-based key to true
        // afterwards means later calls with the same DeviceUtils.getRequiredHeight() value show
        // nothing.
        if (!AppPrefs.getNonDeleting().getBooleanOr("is_new_user", false)
            && !AppPrefs.getNonDeleting()
            .getBooleanOr(PrefKeys.keyFor(DeviceUtils.getRequiredHeight()), false)) {
            showAnnouncementDialog();
            showConfetti();
            AppPrefs.getNonDeleting()
                .putBooleanAlt(PrefKeys.keyFor(DeviceUtils.getRequiredHeight()), true);
        }
    }

    private void showConfetti() {
        ParticleSystem builder = konfettiView.build();
        final int[] colors = new int[]{getResources().getColor(R.color.alerttext_orange),
            getResources().getColor(R.color.overspeeding_bg),
            getResources().getColor(R.color.stopped_bg),
            getResources().getColor(R.color.dark_sky_blue_two),
            getResources().getColor(R.color.success_bullet),
            getResources().getColor(R.color.greenish_teal)
        };
        builder.addColors(colors);
        // A 0 to 359 degree range sends particles in every direction. Each particle lives up to
        // 10000 ms and fades out.
        builder.setDirection(0.0, 359.0);
        builder.setSpeed(1f, 5f);
        builder.setFadeOutEnabled(true);
        builder.setTimeToLive(10000L);
        builder.addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE});
        builder.addSizes(new Size[]{new Size(12, 5f)});
        // Reads konfettiView.getWidth() at call time, so the view must already be laid out. For a
        // width of 800 this passes 850.
        builder.setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f);
        // Emits 500 particles per second for 25000 ms.
        builder.streamFor(500, 25000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Inject fields are filled here, before the view is built and before any of them is
        // used.
        ComponentFactory.getInstance().getDashboardComponent().inject(this);
        // Without this call the options-menu callbacks do not run, and it is onCreateOptionsMenu
        // that triggers the welcome announcement.
        setHasOptionsMenu(true);
        return setupUI(inflater, container, R.layout.fragment_dashboard);
    }

    @Override
    protected void setupController(View rootView) {
        // The binding has to come first, because the controllers below take dashboardCards,
        // fuelWidget and rootView views.
        ButterKnife.bind(this, rootView);
        performanceController = new PerformanceAssetController(rootView,
            getChildFragmentManager(),
            getLayoutInflater());
        walletCardsHelper = new WalletCardsHelper(dashboardCards, getChildFragmentManager());
        assetLocatorController =
            new AssetLocatorController(rootView, getActivity());
        fuelWidgetController = new FuelWidgetController(fuelWidget);
        setupDriverClick();
        // Relies on dashboardViewModel from onCreate, which runs before the view is created.
        refreshVehicleStatus();
        if (isSafe()) {
            AppPrefs dafaultAppPrefs = AppPrefs.getDefault();
            if (!dafaultAppPrefs.getBoolean("is_phone_no_verified", false)) {
                // The verify prompt is throttled to once per 6 hours. The stored time defaults to
                // 0, so the first check always passes. If the last prompt was 5 hours ago it is
                // skipped; at 7 hours it is shown again and the timestamp is reset to now.
                if (System.currentTimeMillis()
                    - dafaultAppPrefs
                    .getLong("last_timestamp_verify_number_dialog", 0L)
                    > TimeUnit.HOURS.toMillis(6L)) {
                    verifyDriverHelper.showVerifyNumberDialog(getChildFragmentManager(), "Dash");
                    dafaultAppPrefs.putLong("last_timestamp_verify_number_dialog", System
                        .currentTimeMillis());
                }
            }
        }

        // Banners are fetched only when no BalanceEvent of any message is still sticky, that is,
        // one that onBannerEvent has not yet consumed.
        if (EventBus.getDefault().getStickyEvent(BalanceEvent.class) == null) {
            notificationHelper.fetchBanners();
        }

        // The campaign fetch is skipped once InAppNotifManager reports it done, and also while a
        // sticky BalanceEvent is pending.
        if(!InAppNotifManager.isCampaignFetched()) {
            if (EventBus.getDefault().getStickyEvent(BalanceEvent.class) == null) {
                notificationHelper.fetchInAppCampaign();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The welcome check is tied to menu creation and runs only when the announcement manager
        // has announcements enabled.
        if (announcementManager.isAnnouncementEnabled()) {
            showWelcomeIfNew();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menu.findItem(R.id.action_search).setVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the same view model is returned across configuration changes
        // and is ready before setupController uses it.
        dashboardViewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void observeVehicleListChanges(DataManagerEvent event) {
        // Other DataManagerEvent messages are ignored. The model is refreshed first so that the
        // chart and legend read the new vehicle stats.
        if ("VEHICLE_LIST_UPDATED".equals(event.getMessage())) {
            dashboardViewModel.refreshVehicles();
            refreshDashboard();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBannerEvent(BalanceEvent balanceEvent) {
        switch (balanceEvent.getMessage()) {
            case "dashboard_banner_card_received":
                // For this message the payload is taken to be a DashboardBannersResponse. A null
                // payload skips the banner step.
                DashboardBannersResponse bannersResponse = (DashboardBannersResponse) balanceEvent.getObject();
                if (bannersResponse != null) {
                    List<BannerResponse> responseList = bannersResponse.getBanners();
                    onBannersReceived(responseList);
                }
                break;
            case "dashboard_banner_card_declined":
                // For a declined result the payload is the toast text itself.
                Toast.makeText(getContext(),
                    (String) balanceEvent.getObject(),
                    Toast.LENGTH_SHORT).show();
                break;
        }
        // Removed whatever the message was, so the event is not delivered again on the next
        // registration and setupController's banner fetch is no longer blocked.
        EventBus.getDefault().removeStickyEvent(balanceEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCampaignEvent(InAppCampaignEvent event) {
        switch (event.getMessage()) {
            case "dashboard_campaign_received":
                // Uses the same shouldShow check, container and screen name as onViewCreated, so a
                // campaign arriving later is handled like one already present.
                if(InAppNotifManager.shouldShow(0)) {
                    showInAppNotif(R.id.inAppNotifContainer, "Dashboard");
                }
                break;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FuelEvent event) {
        switch (event.getMessage()) {
            case "gps_applied_success":
                // Only the gps_applied_success message is acted on. Other FuelEvent messages
                // produce nothing.
                showSuccessMessage(getString(R.string.request_sent_successfully));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDashBoardEvent(DashboardEvent event) {
        switch (event.getMessage()) {
            case "whole_db_set":
                // walletCardsHelper is null until setupController has run, so an event arriving
                // before that is skipped.
                if (walletCardsHelper != null) {
                    walletCardsHelper.setupCards(dashboardCards, getChildFragmentManager());
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Either shows the in-app notice in its container or, when shouldShow(0) refuses,
        // dismisses any notice already shown.
        if(InAppNotifManager.shouldShow(0)){
            showInAppNotif(R.id.inAppNotifContainer, "Dashboard");
        } else{
            dismissInAppIfFinished();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The component is cleared here, and onCreateView requests it again from ComponentFactory
        // the next time a view is built.
        ComponentFactory.getInstance().clearDashboardComponent();
        // Each null check covers a controller that was never created because setupController did
        // not run.
        if (performanceController != null) {
            performanceController.release();
        }
        if (assetLocatorController != null) {
            assetLocatorController.release();
        }
        if (fuelWidgetController != null) {
            fuelWidgetController.release();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop. Each registration also
        // delivers any pending sticky BalanceEvent or InAppCampaignEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getScreenName() {
        return "Dashboard";
    }

    /**
     * Does nothing while offerCardAdapter is null.
     */
    public void showOfferMessage(String message) {
        if (offerCardAdapter != null) {
            offerCardAdapter.setFilter(message);
        }
    }

    @Override
    public void onClick(View v) {
        // driverCard is the only view this fragment registers itself on. Only an id of
        // driver_layout triggers the analytics event, the web page built from the URL and title
        // strings, and the share log.
        if (v.getId() == R.id.driver_layout) {
            AnalyticsTracker.logEvent("Dashboard_Open_Verify_Driver");
            verifyDriverHelper
                .openWebPage(getActivity(), getString(R.string.parivahan_url),
                    getString(R.string.verify_driver));
            AnalyticsLogger.ScreenEvents.INSTANCE.logShareEvent("Dashboard");
        }
    }
}
