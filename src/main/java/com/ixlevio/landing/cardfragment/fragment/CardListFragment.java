/*
 * Shows the card list screen: filter tabs, a list driven by CardsPresenter, a balance card and a
 * placeholder area. setupController binds the views, injects from the card component, builds the
 * tab bar, and then builds the presenter and sort controller; the controller's default selection
 * comes back through onTabSelected. While started, the fragment listens on the EventBus and
 * reloads tabs and cards when card data changes. Search menu actions hide or show the tab and
 * balance area, and onDestroyView unbinds the views and releases the component, controller and
 * presenter.
 */
package com.ixlevio.landing.cardfragment.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.freedomcorp.R;
import com.ixlevio.card.tabs.CardTabFactory;
import com.ixlevio.common.base.BaseAdapter;
import com.ixlevio.common.manager.data.ConfigDataManager;
import com.ixlevio.common.manager.data.FasTagDataManager;
import com.ixlevio.common.widget.CustomTabsBar;
import com.ixlevio.core.analytics.Analytics;
import com.ixlevio.core.analytics.AnalyticsTracker;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.event.BaseEvent;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.feature.inapp.cards.CardsBaseFragment;
import com.ixlevio.fuel.CardAdapter;
import com.ixlevio.fuel.CardsPresenter;
import com.ixlevio.fuel.ExpenseCardAdapter;
import com.ixlevio.fuel.FastagCardAdapter;
import com.ixlevio.landing.cardfragment.controller.CardTabSortController;
import com.ixlevio.landing.landingdashboard.callbacks.TabSelectionListener;
import com.ixlevio.requestform.event.FabIconEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CardListFragment extends CardsBaseFragment implements TabSelectionListener {

    /**
     * The view fields from here to placeholderImageView are set by CardListFragment_ViewBinding in
     * bindButterKnife and nulled again on unbind.
     */
    RecyclerView recyclerView;
    LinearLayout actionWidget;
    ViewGroup actionWidgetLayout;
    TextView etBalance;
    CardView balanceCard;

    ConstraintLayout placeholder;

    TextView placeholderText;

    ImageView placeholderImageView;


    /**
     * Kept so onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;
    private CardTabSortController sortingController;
    private CardsPresenter cardsPresenter;
    /**
     * Created in initActionWidget; it is null before setupController runs, which
     * getSelectedTabIndex checks for.
     */
    private CustomTabsBar actionWidgetHelper;
    private SearchView searchView;

    /**
     * Set by CardListFragmentNavigatorInjector when the card component injects this fragment.
     */
    VehicleNavigator navigator;


    /**
     * Posts show_fab_icon for true and hide_fab_icon for false; the flag itself also travels in
     * the event.
     */
    private void postFabIconEvent(boolean isFabVisible) {
        if (isFabVisible) {
            EventBus.getDefault().post(new FabIconEvent("show_fab_icon", isFabVisible));

        } else
            EventBus.getDefault().post(new FabIconEvent("hide_fab_icon", isFabVisible));


    }

    public CardListFragment() {
    }

    public void bindButterKnife(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * The presenter is built before the controller because the controller's constructor already
     * selects the default tab, and onTabSelected calls cardsPresenter.setFilter. searchView may
     * still be null here; initSearch binds it later.
     */
    private void initControllers() {
        cardsPresenter = new CardsPresenter(recyclerView, searchView, etBalance);
        sortingController = new CardTabSortController(this, actionWidgetHelper, CardTabFactory.buildTabs(getContext()));
    }

    public static CardListFragment newInstance() {
        return new CardListFragment();
    }

    /**
     * Runs only when isSafe() allows. It rebuilds the tabs and reloads the presenter, then hides
     * the placeholder. It shows the placeholder again with the expense image for an
     * ExpenseCardAdapter, or with the FASTag message when a FastagCardAdapter holds zero items.
     */
    private void refreshCards() {

        if (isSafe()) {
            sortingController.setItems(CardTabFactory.buildTabs(getContext()));
            cardsPresenter.refresh();
            BaseAdapter cardAdapter = (CardAdapter) recyclerView.getAdapter();
            placeholder.setVisibility(View.GONE);
            if (cardAdapter instanceof ExpenseCardAdapter) {
                showPlaceholder(R.drawable.ic_expense_coming_placeholder, "");
            } else if (cardAdapter instanceof FastagCardAdapter && cardAdapter.getItemCount() == 0) {
                showPlaceholder(R.drawable.ic_fastag_placeholder, getString(R.string.your_fastag_will_be_listed_here));
            }
        }
    }

    /**
     * Releases any card component held from before, then injects this fragment from the one
     * getCardComponent returns.
     */
    private void injectCardComponent() {
        ComponentFactory.getInstance().releaseCardComponent();
        ComponentFactory.getInstance().getCardComponent().inject(this);
    }

    /**
     * tabId is a tab id: 2 prepaid (filter 9), 3 fuel (8), 4 FASTag (7), 5 expense (10). The
     * placeholder and FAB are hidden first, so only the FASTag case can show the FAB again.
     */
    @Override
    public void onTabSelected(int tabId) {
        placeholder.setVisibility(View.GONE);
        postFabIconEvent(false);
        switch (tabId) {
            case 2:
                cardsPresenter.setFilter(9);
                AnalyticsTracker.track("Frag_Card_Filter_Prepaid");
                break;
            case 3:
                cardsPresenter.setFilter(8);
                AnalyticsTracker.track("Frag_Card_Filter_Fuel");
                break;
            case 4:
                cardsPresenter.setFilter(7);
                postFabIconEvent(true);
                AnalyticsTracker.track("Frag_Card_Filter_Fastag");
                if (FasTagDataManager.getInstance().getDataList().size() <= 0) {
                    showPlaceholder(R.drawable.ic_fastag_placeholder, getString(R.string.your_fastag_will_be_listed_here));
                    // Example: with a permissions config present and getFastagWrite() false, the
                    // return is skipped and the FAB is hidden again. A null config or write
                    // permission keeps the FAB shown.
                    if (ConfigDataManager.getInstance().getPermissionsConfig() == null || ConfigDataManager.getInstance().getPermissionsConfig().getFastagWrite())
                        return;
                    postFabIconEvent(false);
                }
                break;
            case 5:
                // The expense tab shows the placeholder with an empty message, whatever the
                // filtered list holds.
                AnalyticsTracker.track("Frag_Card_Filter_Expense_Card");
                cardsPresenter.setFilter(10);
                showPlaceholder(R.drawable.ic_expense_coming_placeholder, "");
                break;
        }
    }

    /**
     * Returns the selected tab id from the tab bar, or -1 before initActionWidget has run.
     */
    public int getSelectedTabIndex() {
        return actionWidgetHelper != null ? actionWidgetHelper.getSelectedTabId() : -1;
    }

    @Override
    public void initSearch(SearchView searchView) {
        // initSearch may come before or after initControllers. The view is kept for
        // initControllers, and it is bound at once if the presenter already exists.
        this.searchView = searchView;
        if (cardsPresenter != null) {
            cardsPresenter.bindSearch(searchView);
        }
    }


    protected void initActionWidget() {
        actionWidgetHelper = new CustomTabsBar(getContext(), actionWidgetLayout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Required so that onOptionsItemSelected is called for this fragment.
        setHasOptionsMenu(true);
        return setupUI(inflater, container, R.layout.fragment_card_list);
    }

    /**
     * The card component is released here and again inside sortingController.destroy. unbind
     * throws if it has already run on this binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        ComponentFactory.getInstance().releaseCardComponent();
        if (sortingController != null) {
            sortingController.destroy();
        }
        if (cardsPresenter != null) {
            cardsPresenter.release();
        }
    }

    /**
     * Called on the main thread between onStart and onStop. Any of the card-data success messages
     * or data_fetcher_initialised triggers refreshCards. open_fastag_list selects tab id 4 in the
     * tab bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        switch (event.getMessage()) {
            case "notify_fuel_card_batch_updated_success":
            case "notify_prepaid_card_batch_updated_success":
            case "notify_fastag_batch_updated_success":
            case "notify_single_fuel_card_updated_success":
            case "notify_single_prepaid_card_updated_success":
            case "notify_single_fastag_updated_success":
            case "data_fetcher_initialised":
                refreshCards();
                break;
            case "open_fastag_list":
                actionWidgetHelper.selectTabById(4);
        }
    }

    /**
     * Only the balance is updated; cardsPresenter is null until setupController has built it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(BalanceEvent event) {
        if (event.getMessage().equals("update_cards_balance") && cardsPresenter != null) {
            cardsPresenter.updateBalance();
        }
    }

    /**
     * Leaving search drops the action bar background, reloads the list and shows the tab and
     * balance area again.
     */
    @Override
    public void onMenuItemActionCollapse() {
        super.onMenuItemActionCollapse();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(null);
        }
        // The query is cleared before refresh, so the reload runs with an empty search.
        cardsPresenter.setSearchQuery("");
        cardsPresenter.refresh();
        setActionAreaHidden(false);
    }

    /**
     * Entering search sets the action bar background, clears any previous query and hides the tabs
     * and balance card.
     */
    @Override
    public void onMenuItemActionExpand() {
        super.onMenuItemActionExpand();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_action_bar));
        }
        cardsPresenter.setSearchQuery("");
        AnalyticsTracker.track("Frag_Card_Search");
        setActionAreaHidden(true);
    }

    /**
     * For the search item it widens the SearchView to full width, swaps the close icon, keeps the
     * field expanded, removes the magnifier icon and logs a search. It returns true for every
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_search) {
            final SearchView searchView = (SearchView) menuItem.getActionView();
            searchView.setMaxWidth(Integer.MAX_VALUE);
            AppCompatImageView closeButton = (AppCompatImageView) searchView.findViewById(R.id.search_close_btn);
            closeButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_close_black));
            searchView.setIconifiedByDefault(false);
            ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
            searchIcon.setImageDrawable(null);
            Analytics.instance.logSearch("Cards");
        }
        return true;
    }

    /**
     * Events posted while the fragment is stopped are missed because onStop unregisters it, so
     * each resume reloads tabs and cards.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCards();
    }

    /**
     * Pairs with the unregister in onStop; EventBus throws if the same subscriber is registered
     * twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters. Views are bound before the tab bar is built on actionWidgetLayout and before
     * initControllers reads recyclerView and etBalance, and injection happens before the
     * controllers exist.
     */
    @Override
    protected void setupController(View v) {
        // The drawable form of setHomeAsUpIndicator is only called on API 18 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(getContext().getResources().getDrawable
                    (R.drawable.ic_search_back_black));
        }
        bindButterKnife(v);
        injectCardComponent();
        initActionWidget();
        initControllers();
    }


    /**
     * One flag drives both views: true makes actionWidget and balanceCard GONE, and false makes
     * both VISIBLE.
     */
    private void setActionAreaHidden(boolean hidden) {
        int visibility = hidden ? View.GONE : View.VISIBLE;
        actionWidget.setVisibility(visibility);
        balanceCard.setVisibility(visibility);
    }

    @Override
    public void onTabUnselected(int tabId) {
    }


    @Override
    public String getScreenName() {
        return "Cards_all_cards";

    }


    /**
     * Makes the placeholder visible with the given image and text; an empty msg leaves the text
     * blank.
     */
    private void showPlaceholder(int iconRes, String msg) {
        placeholder.setVisibility(View.VISIBLE);
        placeholderImageView.setImageResource(iconRes);
        placeholderText.setText(msg);
    }
}
