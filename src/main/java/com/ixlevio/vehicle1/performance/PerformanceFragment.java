/*
 * Shows a vehicle's performance cards in a two-column grid and loads them through the repository,
 * which reports back as PerformanceEvent messages on the default EventBus. Loading starts with
 * ensureLoaded, which observes the activity-scoped VehicleViewModel's vehicle id and requests data
 * for ids that VehicleCache contains; swipe-to-refresh sends the request again. A success event
 * refills the cards list the adapter shares and notifies the adapter. A ScreenNameEvent naming
 * another screen clears loadRequested and the observer, so the next ensureLoaded observes again. A
 * card click either opens a report tab through the navigator or scrolls the list to that card.
 */
package com.ixlevio.vehicle1.performance;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.freedomcorp.R;
import com.ixlevio.common.base.BaseFragment;
import com.ixlevio.fleet.data.cache.VehicleCache;
import com.ixlevio.inapp.notification.InAppNotifManager;
import com.ixlevio.network.NetworkUtils;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.events.ScreenNameEvent;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.reporting.router.PassbookRouter;
import com.ixlevio.vehicle1.dashboard.VehicleViewModel;
import com.ixlevio.vehicle1.performance.adapter.PerformanceAdapter;
import com.ixlevio.vehicle1.performance.model.PerformanceResponse;
import com.ixlevio.vehicle1.performance.constants.CardMeta;
import com.ixlevio.vehicle1.performance.items.PerformanceCard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerformanceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Injected at setup from the fragment arguments and then replaced by each id the view model
     * emits; requests and navigation use it.
     */
    Long vehicleId;
    PerformanceRepository repository;
    VehicleNavigator navigator;
    RecyclerView rvPerformance;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    private VehicleViewModel viewModel;
    private LiveData<Long> vehicleIdLiveData;
    private PerformanceAdapter performanceAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<PerformanceCard> cards = new ArrayList<>();
    /**
     * Makes ensureLoaded add its observer only once until reset clears this flag.
     */
    private boolean loadRequested = false;

    // position of the view type 3 item for the given card type, 0 if none
    private int findCardPosition(int index) {

        for (int i = 0; i < cards.size(); i++) {
            PerformanceCard card = cards.get(i);
            if (performanceAdapter.getItemViewType(i) == 3 &&
                    card.getCardType() == index) {
                return i;
            }
        }
        // With no match the result is 0, so the list scrolls to the top.
        return 0;
    }

    /**
     * When online, the result arrives later as a PerformanceEvent posted by the repository.
     */
    private void requestPerformance() {
        // Offline, no request is sent and no response event follows, so a toast is shown and the
        // progress bar and refresh spinner are stopped here.
        if (NetworkUtils.isNetworkAvailable()) {
            repository.loadPerformance(vehicleId);
        } else {
            Toast.makeText(getContext(), getString(R.string.network_issue_message), Toast.LENGTH_LONG).show();
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        requestPerformance();
    }

    private void setupRecyclerView() {
        performanceAdapter = new PerformanceAdapter(cards);
        // Two spans per row: two type 1 items share a row, and an item of any other type fills a
        // row of its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 takes half a row, everything else the full row
                if (performanceAdapter.getItemViewType(position) == 1) {
                    return 1;
                }
                return 2;
            }
        });
        rvPerformance.setLayoutManager(gridLayoutManager);
        rvPerformance.setAdapter(performanceAdapter);
    }

    private void setupRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * The view model is scoped to the activity, so it is shared with the activity's other users.
     * Before attachment getActivity is null and nothing is set, and once both fields are set
     * further calls change nothing.
     */
    private void initViewModel() {
        if (getActivity() != null && viewModel == null) {
            viewModel = ViewModelProviders.of(getActivity()).get(VehicleViewModel.class);
        }
        if (vehicleIdLiveData == null && viewModel != null) {
            vehicleIdLiveData = viewModel.getVehicleIdLiveData();
        }
    }

    private void observeVehicleId() {
        initViewModel();
        if (vehicleIdLiveData == null) {
            return;
        }
        // Owned by this fragment's lifecycle. Each emitted id replaces the injected vehicleId, and
        // a network load runs for the ids VehicleCache knows.
        vehicleIdLiveData.observe(this, id -> {
            boolean isCached = VehicleCache.getInstance().contains(id);
            viewModel.getVisibilityEvents().setValue(isCached);
            vehicleId = id;
            if (isCached) showLoading();
        });
    }

    @Override
    public void bindButterKnife(View view) {
        ButterKnife.bind(this, view);
    }

    /**
     * ensureLoaded may be called many times; only the first call after construction or after reset
     * starts observing.
     */
    public void ensureLoaded() {
        if (!loadRequested) {
            loadRequested = true;
            observeVehicleId();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViewModel();
        // onDestroyView unregisters, and a view made again (a pager's page, the back stack) comes
        // without a new onAttach.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The performance component is released with the view, and setupComponents creates it
        // again.
        ComponentFactory.getInstance().releasePerformanceComponent();
        EventBus.getDefault().unregister(this);
        // Removing the listener keeps the layout from holding this fragment after the view is
        // gone.
        if (swipeRefreshLayout != null) swipeRefreshLayout.setOnRefreshListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentViewInflated() {
        // Both setup steps use the bound view fields, so the views must be bound before this runs.
        setupRecyclerView();
        setupRefreshListener();
    }



    /**
     * With ThreadMode.MAIN events are delivered on the main thread, where runOnUiThread runs its
     * action at once. Messages that match no case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerformanceEventsReceived(final PerformanceEvent event) {
        switch (event.getMessage()) {

            case "brief_card_clicked":
                // The object must be the Integer card index, and unboxing a null throws. Distance
                // opens the fuel report, fuel mileage the temperature report, and any other card uses its position in
                // the list.
                int index = (int) event.getObject();
                // The analytics event is logged before any navigation or scrolling.
                AnalyticsTracker.logEvent("Performance_Card","CARD_"+CardMeta.Companion.titleFor(index));
                getActivity().runOnUiThread(() -> {
                    if (index == CardMeta.Companion.getDistanceIndex()) {
                    navigator.openTab(getActivity(), vehicleId, PassbookRouter.FUEL_REPORT);}
                    else if(index==CardMeta.Companion.getFuelMileageIndex()){
                        navigator.openTab(getActivity(), vehicleId, PassbookRouter.TEMPERATURE_REPORT);}
                    else {
                        rvPerformance.scrollToPosition(findCardPosition(index));
                        performanceAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case "on_response_success":
                // Both the refresh spinner and the progress bar are stopped, because the load may
                // have come from either a pull or the first load.
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // The payload is the response body; showCards reads its card list.
                PerformanceResponse response = (PerformanceResponse) event.getObject();
                showCards(response);
                break;

            case "on_response_failure":
                swipeRefreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                // The repository posts the throwable's message as the payload, and that message
                // may be null.
                String message = (String) event.getObject();
                showErrorMessage(message);
                break;

        }
    }


    @Override

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows an in-app notification in its container when the manager allows it, and otherwise
        // dismisses one that has finished.
        if (InAppNotifManager.shouldShow(6)) {
            showInAppNotif(R.id.inAppNotifContainer, "Performance");
        } else {
            dismissInAppIfFinished();
        }
    }

    @Subscribe
    public void reset(ScreenNameEvent event) {
        String screenName = event.getMessage();
        // A null or empty name, or "Performance" in any letter case, changes nothing; a name such
        // as "Fuel" resets the load.
        if (!TextUtils.isEmpty(screenName) && !screenName.equalsIgnoreCase("Performance")) {
            // Clear load flag so the next ensureLoaded() observes again
            loadRequested = false;
            if (vehicleIdLiveData.hasObservers()) {
                vehicleIdLiveData.removeObservers(this);
            }
        }
    }

    @Override
    public void setupComponents() {
        // Reads "vehicle_id" from the arguments, so the fragment must have been made with those
        // arguments, as newInstance does; with no arguments the call throws.
        ComponentFactory.getInstance().createPerformanceComponent(getArguments().getLong("vehicle_id"),getContext()).inject(this);
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public int setViewId() {
        return R.layout.fragment_vehicle_performance;
    }

    public void showCards(PerformanceResponse performanceCardResponse) {
        // clear then addAll keeps the adapter's list instance, so the adapter shows the new cards
        // once it is notified.
        cards.clear();
        cards.addAll(PerformanceCardMapper.INSTANCE.buildCards(performanceCardResponse.getCards(),getContext()));
        getActivity().runOnUiThread(() -> {
            performanceAdapter.notifyDataSetChanged();
        });

    }

    public static Fragment newInstance(long vehicleId) {

        Bundle args = new Bundle();

        // The key must match the one setupComponents reads.
        args.putLong("vehicle_id", vehicleId);
        Fragment fragment = new PerformanceFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onRefresh() {
        // The spinner is stopped by a response event or by the offline branch of
        // requestPerformance.
        swipeRefreshLayout.setRefreshing(true);
        requestPerformance();
    }

    @Override
    public String getScreenName() {
        return "Vehicle_Item_Performance";
    }
}
