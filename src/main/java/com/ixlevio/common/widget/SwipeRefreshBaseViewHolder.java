/*
 * Base for a screen section with pull-to-refresh. It binds its views through ButterKnife, starts
 * in the loading state, and switches between the content, loading and error views in response to
 * LandingBase messages received while it is registered on the EventBus. Subclasses supply
 * onRefresh, which runs when the user pulls to refresh.
 */
package com.ixlevio.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.freedomcorp.R;
import com.ixlevio.landing.landingdashboard.base.LandingBase;
import com.ixlevio.nodata.LayoutNotAddedToXmlException;
import com.ixlevio.nodata.NoDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SwipeRefreshBaseViewHolder {

    private Context context;
    private Unbinder unbinder;

    protected SwipeRefreshLayout swipeContainer;
    protected ProgressBar progressBar;
    protected TextView errorTextview;
    protected NoDataView noDataView;


    public SwipeRefreshBaseViewHolder(View view) {
        this.context = view.getContext();
        // Binding must happen before showLoadingState and setupRefreshListener, because both use
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);
        showLoadingState();
        setupRefreshListener();
    }

    private void setupRefreshListener() {
        swipeContainer.setOnRefreshListener(this::onRefresh);
    }

    public abstract void onRefresh();

    /**
     * Needs a layout that includes text_error_string, because that view is bound as optional.
     */
    public void showError(String errorMessage) {
        swipeContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        errorTextview.setVisibility(View.VISIBLE);
        errorTextview.setText(errorMessage);
    }

    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    public void registerBus() {
        // Pair each call with unregisterBus. EventBus throws if the same object is registered
        // twice.
        EventBus.getDefault().register(this);
    }

    protected void showLoadingState() {
        progressBar.setVisibility(View.VISIBLE);
        swipeContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the swipe container and shows the centred progress bar instead, while also setting the
     * refresh indicator.
     */
    public void showRefreshing() {
        errorTextview.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        swipeContainer.setVisibility(View.GONE);
        swipeContainer.setRefreshing(true);
    }

    public void showContent() {
        swipeContainer.setVisibility(View.VISIBLE);
        swipeContainer.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        errorTextview.setVisibility(View.GONE);
    }

    public void unregisterBus() {
        // The check makes this a no-op when the holder is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. Messages other than the three below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwipeRefreshEvents(LandingBase landingEvent) {
        switch (landingEvent.getMessage()) {
            case "data_received_event":
                showContent();
                break;
            case "error_received_event":
                showError(context.getString(R.string.check_internet));
                break;
            case "start_refreshing_event":
                showRefreshing();
                break;
        }
    }

    protected void showNoInternetView(View view) {
        // If the layout lacks the no-data views, the exception is swallowed and noDataView keeps
        // its earlier value.
        try {
            noDataView =
                    new NoDataView(
                            view,
                            context.getString(R.string.no_internet),
                            context.getString(R.string.document_displayed_here),
                            context.getString(R.string.connect_internet_to_view));
        } catch (LayoutNotAddedToXmlException e) {
        }
    }
}
