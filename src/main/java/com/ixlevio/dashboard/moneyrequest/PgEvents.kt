/*
 * Maps integer transaction status codes to analytics value strings and reports an add-money click
 * to the Mixpanel tracker through AnalyticsManager. The value strings are lazily initialized
 * companion properties. sendLoadMoneyClick is the only public function: it converts the status
 * with toEventValue, then builds the bundle and tracks the event.
 */
package com.ixlevio.dashboard.moneyrequest

import com.ixlevio.injector.TransactionStatus
import com.ixlevio.core.analytics.AnalyticsBundle
import com.ixlevio.core.analytics.AnalyticsKeys.AnalyticsEvents
import com.ixlevio.core.analytics.AnalyticsManager

class PgEvents {
    companion object {
        val VALUE_SUCCESS: String by lazy {
            "success"
        }
        val VALUE_FAILED: String by lazy {
            "failed"
        }
        val VALUE_PROCESSING: String by lazy {
            "processing"
        }
        val NO_AMOUNT_ENTERED: String by lazy {
            "no_amount_entered"
        }
        val AMOUNT_ZERO: String by lazy {
            "amount_zero"
        }
        val DAILY_LIMIT_EXCEEDED: String by lazy {
            "daily_limit_breached"
        }
        val PER_TXN_LIMIT_EXCEEDED: String by lazy {
            "transaction_limit_breached"
        }

        val VALUE_TRANSACTION_PROCESSING by lazy {
            "transaction_processing"
        }

        val VALUE_BLOCKED by lazy {
            "blocked"
        }

        val VALUE_DISABLED by lazy {
            "disabled"
        }

        val VALUE_ENABLED by lazy {
            "enabled"
        }

        /**
         * Branches are checked in order against each TransactionStatus enumvalue. For example,
         * ADD_MONEY_SUCCESS's value yields "success", and any code without a branch yields null.
         */
        private fun toEventValue(value: Int): String? {
            return when (value) {
                TransactionStatus.NO_AMOUNT_ENTERED.enumvalue -> NO_AMOUNT_ENTERED
                TransactionStatus.AMOUNT_ZERO.enumvalue -> AMOUNT_ZERO
                TransactionStatus.DAILY_LIMIT_EXCEEDED.enumvalue -> DAILY_LIMIT_EXCEEDED
                TransactionStatus.PER_TXN_LIMIT_EXCEEDED.enumvalue -> PER_TXN_LIMIT_EXCEEDED
                TransactionStatus.ADD_MONEY_SUCCESS.enumvalue -> VALUE_SUCCESS
                else -> null
            }
        }

        /**
         * The action is always "Add Money". The status entry is null when the code has no mapping,
         * and the source is passed as given, which can also be null.
         */
        fun sendLoadMoneyClick(status: Int, source: String?) {
            AnalyticsManager.analytics.track(
                AnalyticsEvents.loadMoneyClickEvent(), AnalyticsBundle().apply {
                    put(AnalyticsEvents.actionKey(), "Add Money")
                    put(AnalyticsEvents.statusKey(), toEventValue(status))
                    put(AnalyticsEvents.sourceKey(), source)
                }, AnalyticsManager.TrackerType.MIXPANEL
            )
        }

    }
}
