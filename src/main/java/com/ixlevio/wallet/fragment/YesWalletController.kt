/*
 * Drives the type-2 passbook: it requests pages through walletService().getPassbook, handles the
 * passbook result events in onDashboardEvent, and manages a filter dialog and a date-range filter.
 * Three maps hold the filter state: defaultFilters holds the menus and options shown,
 * pendingFilters holds edits made in the open dialog, and selectedFilters holds the applied
 * choices that buildRequestParams puts into the request. Opening the dialog copies the applied
 * choices into the pending map, applyFilters copies them back and reloads, and cancelFilters
 * clears the applied choices. A payment-gateway notification event dismisses the optional
 * transaction status dialog and reloads the list.
 */
package com.ixlevio.wallet.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.freedomcorp.R
import com.ixlevio.common.manager.data.ConfigDataManager
import com.ixlevio.common.manager.data.WalletDataManager
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.injector.TransactionStatusDialog
import com.ixlevio.notification.NotificationEvent
import com.ixlevio.walletfilter.FilterDialog
import com.ixlevio.walletfilter.adapter.YesWalletPassbookAdapter
import com.ixlevio.walletfilter.analytics.FilterAnalytics
import com.ixlevio.walletfilter.event.FilterSelectedEvent
import com.ixlevio.walletfilter.listener.FilterCallbacks
import com.ixlevio.walletfilter.helper.FilterDataHelper
import com.ixlevio.common.widget.date_time_picker.DateTimeEvent
import com.ixlevio.events.bus.model.BalanceEvent
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.model.LongPair
import com.ixlevio.util.MoneyFormatter
import com.ixlevio.wallet.model.FilterModel
import com.ixlevio.wallet.model.NewPassbookData
import com.ixlevio.wallet.model.TimeFilterModel
import com.ixlevio.wallet.model.WalletModel
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * Constructing the controller runs the init block, which builds the filter maps, wires the clicks,
 * may show the status dialog and starts the first fetch.
 */
class YesWalletController(
    view: View,
    walletType: Int,
    private val fragmentManager: FragmentManager?,
    private val walletPassbook: WalletPassbookFragment,
    response: PgCheckStatusResponse?
) :
    BasePassbookController(view, walletType), FilterCallbacks {

    /**
     * Menu entry open in the filter dialog; null means the next open picks the first key of
     * defaultFilters.
     */
    private var selectedFilter: FilterModel? = null
    /**
     * Date range from the picker; while null, the timeframe parameter is sent as an empty string.
     */
    private var timeFilter: TimeFilterModel? = null
    private val timeFrameKey = "timeframe"
    private lateinit var filterDialog: FilterDialog
    private lateinit var filterDataHelper: FilterDataHelper

    private var defaultFilters = HashMap<FilterModel, ArrayList<FilterModel>>()
    // Selections being edited in the filter dialog
    private var pendingFilters = HashMap<FilterModel, ArrayList<FilterModel>>()
    // Selections applied to the passbook request
    private var selectedFilters = HashMap<FilterModel, ArrayList<FilterModel>>()
    private var pgStatusDialog: TransactionStatusDialog? = null

    private lateinit var passbookAdapter: YesWalletPassbookAdapter
    private var passbookTransactions: List<NewPassbookData>? = null
    private var walletCall: Call<WalletModel>? = null
    lateinit var creditAmount: TextView
    lateinit var debitAmount: TextView
    lateinit var passbookFilter: LinearLayout

    init {
        filterDialog = FilterDialog(listener = this)
        filterDataHelper = FilterDataHelper()

        defaultFilters = filterDataHelper.createDefaultFilters(view.context.resources)
        pendingFilters = filterDataHelper.createFilters(view.context.resources)
        selectedFilters = filterDataHelper.createFilters(view.context.resources)

        setupFilterClick()
        configureWalletButton()
        // The status dialog is created whenever a response was passed in, but it is shown only if
        // a fragment manager is present.
        response?.apply {
            pgStatusDialog = TransactionStatusDialog(this)
            fragmentManager?.apply {
                pgStatusDialog?.show(this, "transaction_dialog")
            }
        }
        // The first page is requested as soon as the controller is built.
        reloadPassbook()
    }

    private fun refreshFilterIcon() {
        // The icon shows the applied state when any applied menu holds at least one option.
        val hasSelections = selectedFilters.values.any { it.isNotEmpty() }
        if (hasSelections) {
            showFilterApplied()
        } else {
            showFilterDefault()
        }
    }

    /**
     * Each applied menu with options becomes one entry that joins the option codes with commas.
     * For example, a menu with code "status" and options with codes "S" and "F" gives "status" →
     * "S,F". Menus with no options are left out, a null menu code becomes an empty key, and
     * "timeframe" is always present.
     */
    private fun buildRequestParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        selectedFilters.forEach { (filter, values) ->
            if (values.isEmpty()) {
                return@forEach
            }

            val builder = StringBuilder()
            values.forEach { value ->
                if (builder.isNotEmpty()) {
                    builder.append(",")
                }

                builder.append(value.code)
            }

            params[filter.code ?: ""] = builder.toString()
        }

        params[timeFrameKey] = timeFilter?.value ?: ""

        return params
    }

    private fun pendingFilterOptions(): ArrayList<FilterModel> {
        // Returns a new empty list when no menu is open or the open menu has no pending entry.
        return pendingFilters[selectedFilter] ?: ArrayList()
    }

    private fun configureWalletButton() {
        val walLoad = ConfigDataManager.getInstance()?.permissionsConfig?.walLoad
        // Only an explicit false hides the button; a missing config or flag leaves it visible.
        if (walLoad == false) {
            loadWalletButton().visibility = View.GONE
        } else {
            loadWalletButton().visibility = View.VISIBLE
            loadWalletButton().setOnClickListener {
                FilterAnalytics.track(AnalyticsKeys.walletButtonClick())
                walletPassbook.retryIfConnected()
            }
        }
    }

    private fun snapshotSelectedFilters() {
        // Copies each applied list into a new ArrayList, so edits in the dialog do not change the
        // applied selections until applyFilters.
        selectedFilters.forEach { (menuFilter, subFilters) ->
            pendingFilters[menuFilter] = ArrayList(subFilters)
        }
    }

    private fun showPassbookPage() {
        // The page counter advances on every response, even one that has no transaction list.
        setCurrentPage(currentPage() + 1)
        val list = passbookTransactions

        // A null list leaves the adapter's loading row showing instead of appending items.
        if (list != null) {
            setLoadingMore(false)
            passbookAdapter.addItems(list)
            onPageLoaded()
        } else {
            passbookAdapter.showLoading(true)
        }
    }

    private fun trackFilterNames() {
        val filters = ArrayList<String>()
        // The menus come from the pending map but the names come from selectedFilters, which
        // applyFilters has just updated; options with a null name are skipped.
        pendingFilters.keys.forEach { filter ->
            selectedFilters[filter]?.forEach { subFilter ->
                subFilter.name?.apply {
                    filters.add(this)
                }
            }
        }

        FilterAnalytics.track(filters)
    }

    private fun resetPassbook() {
        noDataView.hide()
        passbookAdapter.clear()
        clearPassbook()
        // Cancels the previous request and puts the offset back to 0, so the next fetch starts
        // from the first page.
        walletCall?.cancel()
        setPageOffset(0)
    }

    private fun reloadPassbook() {
        resetPassbook()
        fetchPassbook()
    }

    private fun showFilterApplied() {
        filterIcon().setImageResource(R.drawable.filter_applied)
        filterLabel().setTextColor(ContextCompat.getColor(context(), R.color.textlink_blue))
    }

    private fun setupFilterClick() {
        passbookFilter.setOnClickListener {
            // Each click on the filter row opens the dialog or, if it is already added, dismisses
            // it.
            if (filterDialog.isAdded) {
                filterDialog.dismiss()
            } else {
                FilterAnalytics.track(AnalyticsKeys.passbookFilterClick())
                if (selectedFilter == null) {
                    // Falls back to the first key in defaultFilters' iteration order.
                    selectedFilter = defaultFilters.keys.toTypedArray()[0]
                }

                snapshotSelectedFilters()
                filterDialog.updateFilters(
                    defaultFilters,
                    selectedFilter,
                    pendingFilterOptions()
                )
                fragmentManager?.apply {
                    filterDialog.show(this, "PASSBOOK_FILTER_DIALOG")
                }
            }
        }
    }

    private fun showFilterDefault() {
        filterIcon().setImageResource(R.drawable.ic_wallet_filter)
        filterLabel().setTextColor(ContextCompat.getColor(context(), R.color.listprimary_black))
    }

    private fun clearPendingFilters() {
        // After a reset the next dialog open starts again from the default menu and a fresh copy
        // of the applied selections.
        filterDataHelper.resetFilters(pendingFilters)
        selectedFilter = null
    }

    override fun clearPassbook() {
        super.clearPassbook()
        passbookAdapter.clear()
    }

    override fun fetchPassbook() {
        progressBar.visibility = View.VISIBLE
        // The call is kept so that resetPassbook can cancel it; the page, page size and filters
        // are read at the moment of the request.
        walletCall = walletService().getPassbook(
            walletTypeParam(),
            pageParam(),
            perPageParam(),
            buildRequestParams()
        )
    }

    fun getFragmentManager() = fragmentManager

    fun getWalletPassbook() = walletPassbook

    /**
     * Unlike reloadPassbook, this also resets the base pagination state before fetching.
     */
    override fun refreshPassbook() {
        progressBar.visibility = View.VISIBLE
        resetPassbook()
        resetPagination()
        fetchPassbook()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSpinnerSelectedItem(event: DateTimeEvent) {
        (event.getObject() as LongPair<Long, Long>?)?.apply {
            val dateValues =
                "${TimeUnit.MILLISECONDS.toSeconds(first)}-${TimeUnit.MILLISECONDS.toSeconds(second)}"
            val localTimeFilter = TimeFilterModel()
            localTimeFilter.value = dateValues
            localTimeFilter.isSelectedDate = true
            timeFilter = localTimeFilter
            reloadPassbook()
        }
    }

    @Subscribe
    fun onFilterSelected(filterEvent: FilterSelectedEvent) {
        // Switching menus inside the dialog rebinds the options list to that menu's pending
        // selections.
        selectedFilter = filterEvent.filter
        filterDialog.updateFilters(defaultFilters, selectedFilter, pendingFilterOptions())
        filterDialog.notifyChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePgNotification(event: NotificationEvent) {
        // Any other notification message is ignored.
        when (event.getMessage()) {
            "NOTIFICATION_PG_RECEIVED" -> {
                // A payment-gateway notification dismisses the status dialog and reloads the
                // passbook.
                pgStatusDialog?.dismiss()
                reloadPassbook()
            }
        }
    }

    override fun initAdapter() {
        super.initAdapter()
        passbookAdapter = YesWalletPassbookAdapter()
        recyclerView().adapter = passbookAdapter
    }

    override fun updateBalance() {
        balanceTitle().setText(R.string.yes_wallet_balance)
        val data =
            WalletDataManager.getInstance().getItemFromId(2.toString())
        val balance = data.balance
        balanceAmount().text = String.format("\u20B9 %s", MoneyFormatter.format(balance))
    }

    override fun applyFilters() {
        // Each menu's pending options replace the applied options for that menu; the reload, icon
        // refresh and tracking that follow all read selectedFilters.
        pendingFilters.forEach { (menu, subMenu) ->
            selectedFilters[menu] = subMenu
        }

        filterDialog.dismiss()
        clearPendingFilters()
        reloadPassbook()
        refreshFilterIcon()
        trackFilterNames()
    }

    override fun resetFilters() {
        FilterAnalytics.track(AnalyticsKeys.resetFilterClick())
        // Clears only the pending edits and the open menu; the applied selections and the dialog
        // stay as they are.
        clearPendingFilters()
    }

    override fun cancelFilters() {
        FilterAnalytics.track(AnalyticsKeys.cancelFilterClick())
        // Drops every applied filter, so the list reloads unfiltered; the date range in timeFilter
        // is kept.
        filterDataHelper.resetFilters(selectedFilters)
        filterDialog.dismiss()
        clearPendingFilters()
        reloadPassbook()
        showFilterDefault()
    }

    override fun onDashboardEvent(event: BalanceEvent) {
        if (event.getMessage() == "get_yes_wallet_passbook_received") {
            // The payload is cast without a check, so a different object type throws here.
            val passbookResponse = event.getObject() as WalletModel

            setTotalAmounts(passbookResponse.totalCredits, passbookResponse.totalDebits)
            passbookTransactions = passbookResponse.transactions
            // A missing transaction list counts as 0 fetched items.
            setFetchedCount(passbookTransactions?.size ?: 0)

            swipeContainer.isVisible = true
            swipeContainer.isRefreshing = false
            showPassbookPage()
            progressBar.visibility = View.GONE

            // The item count is checked after the new page is appended, so the empty view appears
            // only when no page has returned any items.
            if (passbookAdapter.itemCount == 0) {
                noDataView.setMessages(
                    context().getString(R.string.no_transactions),
                    context().getString(R.string.wall_txns_displ),
                    context().getString(R.string.pull_to_refresh)
                )
                noDataView.show()
                recyclerView().visibility = View.GONE
            } else {
                noDataView.hide()
                recyclerView().visibility = View.VISIBLE
                passbookAdapter.notifyDataSetChanged()
            }
        } else if (event.getMessage() ==
            "get_yes_wallet_passbook_declined"
        ) {
            // A declined passbook request is passed to the base handler.
            onPassbookDeclined()
        }
    }

    private fun setTotalAmounts(totalCredits: Double?, totalDebits: Double?) {
        // A null total is shown as "₹ 0" rather than being formatted.
        if (totalCredits == null) {
            creditAmount.text = String.format("\u20B9 %s", "0")
        } else {
            creditAmount.text = String.format("\u20B9 %s", MoneyFormatter.format(totalCredits))
        }

        if (totalDebits == null) {
            debitAmount.text = String.format("\u20B9 %s", "0")
        } else {
            debitAmount.text = String.format("\u20B9 %s", MoneyFormatter.format(totalDebits))
        }
    }
}
