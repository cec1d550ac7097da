/*
 * Builds on the base controller's paging. It hides the totals row and the date picker, asks for
 * the first page as soon as it is built, and appends each page the wallet service returns to its
 * adapter. A refresh empties the adapter and starts again from offset zero. When a page leaves the
 * adapter empty, the no-data view says transactions will show here and that the list can be pulled
 * to refresh.
 */
package com.ixlevio.wallet.fragment;

import android.view.View;

import com.freedomcorp.R;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.wallet.model.WalletPassbookData;
import com.ixlevio.walletfilter.adapter.YesWalletPassbookAdapter;

import java.util.List;

/**
 * The fuel and prepaid wallets' passbook: the balance and the paged transactions, without totals,
 * filters or date range.
 */
public class WalletPassbookController extends BasePassbookController {

    private YesWalletPassbookAdapter passbookAdapter;

    public WalletPassbookController(View view, int walletType) {
        super(view, walletType);
        view.findViewById(R.id.passbook_totals).setVisibility(View.GONE);
        view.findViewById(R.id.date_picker).setVisibility(View.GONE);
        fetchPassbook();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // This runs inside the base constructor, before this constructor's own lines.
        // passbookAdapter has no field initializer, so nothing overwrites the adapter set here.
        passbookAdapter = new YesWalletPassbookAdapter();
        recyclerView().setAdapter(passbookAdapter);
    }

    @Override
    protected void fetchPassbook() {
        walletService().getWalletPassbook(walletTypeParam(), pageParam(), perPageParam());
    }

    @Override
    protected void refreshPassbook() {
        // The order matters. clearPassbook marks a page as on its way, so scrolling can't start a
        // second fetch. resetPagination then sets the offset to 0 before fetchPassbook reads it
        // through pageParam.
        clearPassbook();
        passbookAdapter.clear();
        resetPagination();
        fetchPassbook();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDashboardEvent(BalanceEvent event) {
        if ("get_wallet_passbook_received".equals(event.getMessage())) {
            List<WalletPassbookData> page = (List<WalletPassbookData>) event.getObject();
            // The size must be set before onPageLoaded: a full page of 10 moves the offset by 10
            // and leaves paging open, while a page of 4 moves it by 4 and marks the last page.
            setFetchedCount(page.size());
            passbookAdapter.addItems(page);
            // Cleared only once the page is in the adapter, so the scroll listener can ask for the
            // next one.
            setLoadingMore(false);
            onPageLoaded();
            showContent();
            if (passbookAdapter.getItemCount() == 0) {
                noDataView.setMessages(context().getString(R.string.no_transactions),
                        context().getString(R.string.wall_txns_displ), context().getString(R.string.pull_to_refresh));
                noDataView.show();
            } else {
                noDataView.hide();
            }
        } else if ("get_wallet_passbook_declined".equals(event.getMessage())) {
            onPassbookDeclined();
        }
    }
}
