/*
 * Shows a wallet passbook screen whose content depends on an integer wallet type stored in the
 * fragment arguments. newInstance puts the type, and an optional payment-gateway status response,
 * into a Bundle. setupController reads them back to set the title, log the screen and build the
 * controller: YesWalletController for type 2, WalletPassbookController for any other type. onStart
 * and onStop bracket a duration event for type 2, and onDestroy releases the controller and
 * unregisters it from the bus. Activity results are passed on to every child fragment.
 */
package com.ixlevio.wallet.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.freedomcorp.R
import com.ixlevio.common.base.BaseFragment2
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse
import com.ixlevio.network.NetworkUtils
import com.ixlevio.walletfilter.analytics.FilterAnalytics
import com.ixlevio.core.analytics.Analytics
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys
import com.ixlevio.core.analytics.AnalyticsManager
import com.ixlevio.core.navigation.VehicleNavigator
import com.ixlevio.util.ToastUtils

class WalletPassbookFragment : BaseFragment2() {

    companion object {
        /**
         * Argument key for the wallet type, written by newInstance and read by getScreenName,
         * setupTitle and setupController.
         */
        private var typeKey = "type"
        fun newInstance(
            walletType: Int,
            response: PgCheckStatusResponse?
        ): WalletPassbookFragment {
            val bundle = Bundle()
            bundle.putInt(typeKey, walletType)
            // The response is stored only when non-null; when it was never stored,
            // setupController's getParcelable yields null, so no status dialog is shown.
            response?.apply {
                bundle.putParcelable("PG_RESPONSE_OBJ", this)
            }

            val fragment = WalletPassbookFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var controller: BasePassbookController? = null

    private val navigator = VehicleNavigator()
    /**
     * Overwritten from the arguments by getScreenName and setupTitle; it becomes null when the
     * fragment has no arguments, and retryIfConnected then does nothing.
     */
    private var walletType: Int? = 0
    private var sessionStartTime = 0L

    override fun getScreenName(): String? {
        var screenName: String? = null
        // Refreshing walletType here is a side effect that trackSessionDuration and
        // retryIfConnected rely on; a type outside 0..2 returns a null screen name.
        walletType = arguments?.getInt(typeKey)
        when (walletType) {
            0 -> screenName = "Fuel_wallet_passbook"
            1 -> screenName = "Prepaid_wallet_passbook"
            2 -> screenName = "Yes_wallet_passbook"
        }
        return screenName
    }

    private fun logScreenName(walletType: Int) {
        var screenName: String? = null
        // A type outside 0..2 passes null to FilterAnalytics.logScreen.
        when (walletType) {
            0 -> screenName = AnalyticsKeys.fuelWalletScreen()
            1 -> screenName = AnalyticsKeys.prepaidWalletScreen()
            2 -> screenName = AnalyticsKeys.yesWalletScreen()
        }
        FilterAnalytics.logScreen(screenName)
    }

    override fun onMenuItemActionExpand() {
    }

    override fun initSearch(searchView: SearchView) {

    }

    fun retryIfConnected() {
        // Triggered from YesWalletController's load-wallet button; it opens the wallet screen for
        // the stored type only when the network is up and shows a toast otherwise.
        walletType?.apply {
            if (NetworkUtils.isNetworkAvailable()) {
                navigator.openWalletScreen(activity, this)
            } else {
                ToastUtils.show(R.string.no_internet)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Child fragments, such as the dialogs the controller shows through childFragmentManager,
        // receive results only through this forwarding.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return setupUI(inflater, container, R.layout.fragment_wallet_passbook)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller stays null when there were no arguments, so release and unregisterBus are
        // then skipped.
        controller?.apply {
            release()
            unregisterBus()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so each visible period is timed on its own and earlier sessions
        // are not added in.
        sessionStartTime = System.currentTimeMillis()
    }

    /**
     * Time from onStart to onStop, for wallet type 2 only. For example, a start at 10000 and a
     * stop at 70000 log 60000 ms. The event is tracked with the previous screen before
     * the last screen name is overwritten.
     */
    private fun trackSessionDuration() {
        if (walletType != 2) {
            return
        }

        Analytics.instance.logEvent(
            AnalyticsKeys.yesWalletPassbookEvent(),
            AnalyticsManager.getLastScreenName(),
            AnalyticsBundle().apply {
                put(
                    AnalyticsKeys.AnalyticsEvents.getDurationKey(),
                    System.currentTimeMillis() - sessionStartTime
                )
            }
        )

        AnalyticsManager.setLastScreenName("Yes Wallet Passbook")
    }

    override fun onStop() {
        super.onStop()
        trackSessionDuration()
    }

    private fun setupTitle() {
        // The generic passbook title remains when there are no arguments or the type is outside
        // 0..2.
        var title = getString(R.string.passbook)
        walletType = arguments?.getInt(typeKey)
        when (walletType) {
            0 -> title = getString(R.string.fuel_wall_pass)
            1 -> title = getString(R.string.ppd_wall_ppd)
            2 -> title = getString(R.string.yes_wallet_passbook)
        }

        setTitle(title)
    }

    override fun setupController(view: View) {
        setupTitle()
        arguments?.apply {
            // This local shadows the field. getInt returns 0 when the key is missing, so a missing
            // type is treated as type 0 and gets WalletPassbookController.
            val walletType = getInt(typeKey)
            logScreenName(walletType)
            // The controller is assigned before super.setupController runs.
            controller = when (walletType) {
                2 -> {
                    YesWalletController(
                        view, walletType, childFragmentManager, this@WalletPassbookFragment,
                        getParcelable("PG_RESPONSE_OBJ")
                    )
                }
                else -> WalletPassbookController(view, walletType)
            }
        }
        super.setupController(view)
    }
}
