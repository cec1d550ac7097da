package com.ixlevio.wallet.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.freedomcorp.R;
import com.ixlevio.common.manager.data.WalletDataManager;
import com.ixlevio.common.widget.SwipeRefreshBaseViewHolder;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.databinding.AddMoneyButtonBinding;
import com.ixlevio.events.bus.model.BalanceEvent;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.util.MoneyFormatter;
import com.ixlevio.wallet.service.WalletHttpApiService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A wallet's passbook screen (fragment_wallet_passbook): the balance, the transactions in a
 * pull-to-refresh list with its loading, empty and error states, the totals and filter row, and the
 * add-money strip. The list is paged: the next page is asked for when the list shows its end, no page
 * is on its way and the last one was full. The subclass fetches through walletService() and gets each answer in
 * onDashboardEvent.
 */
public abstract class BasePassbookController extends SwipeRefreshBaseViewHolder {

    private static final int PAGE_SIZE = 10;

    private final View view;
    private final int walletType;
    private final WalletHttpApiService walletService;
    private final View loadWalletButton;
    private int pageOffset;
    private int currentPage;
    private int fetchedCount;
    /** A page is on its way; the first is from the start. */
    private boolean loadingMore = true;
    private boolean lastPage;

    public BasePassbookController(View view, int walletType) {
        super(view);
        this.view = view;
        this.walletType = walletType;
        walletService = new WalletHttpApiService(ComponentFactory.getInstance().getAppComponent().getApiService());
        AddMoneyButtonBinding addMoney = DataBindingUtil.inflate(LayoutInflater.from(context()),
                R.layout.fragment_mab_faq, (ViewGroup) view.findViewById(R.id.add_money_container), true);
        loadWalletButton = addMoney.addMoneyButton;
        showNoInternetView(view);
        initAdapter();
        updateBalance();
        registerBus();
    }

    protected abstract void fetchPassbook();

    protected abstract void refreshPassbook();

    @Override
    public void onRefresh() {
        refreshPassbook();
    }

    protected void initAdapter() {
        recyclerView().setLayoutManager(new LinearLayoutManager(context()));
        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (!loadingMore && !lastPage && !list.canScrollVertically(1)) {
                    loadingMore = true;
                    fetchPassbook();
                }
            }
        });
    }

    /** The wallet's balance as the dashboard loaded it. */
    protected void updateBalance() {
        Wallet wallet = WalletDataManager.getInstance().getItemFromId(String.valueOf(walletType));
        if (wallet != null) {
            balanceAmount().setText(String.format("\u20B9 %s", MoneyFormatter.format(wallet.getBalance())));
        }
    }

    /** A new list starts: the next answer is its first page. */
    protected void clearPassbook() {
        loadingMore = true;
        lastPage = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDashboardEvent(BalanceEvent event) {
    }

    protected void onPassbookDeclined() {
        loadingMore = false;
        showError(context().getString(R.string.check_internet));
    }

    /** The page just fetched is shown: the next starts after it, and a short page was the last. */
    protected void onPageLoaded() {
        pageOffset += fetchedCount;
        lastPage = fetchedCount < PAGE_SIZE;
    }

    protected void resetPagination() {
        pageOffset = 0;
        currentPage = 0;
    }

    protected void setFetchedCount(int count) {
        fetchedCount = count;
    }

    protected void setPageOffset(int offset) {
        pageOffset = offset;
    }

    protected void setCurrentPage(int page) {
        currentPage = page;
    }

    protected int currentPage() {
        return currentPage;
    }

    protected void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    protected int walletTypeParam() {
        return walletType;
    }

    protected int pageParam() {
        return pageOffset;
    }

    protected int perPageParam() {
        return PAGE_SIZE;
    }

    protected WalletHttpApiService walletService() {
        return walletService;
    }

    protected Context context() {
        return view.getContext();
    }

    protected View loadWalletButton() {
        return loadWalletButton;
    }

    protected RecyclerView recyclerView() {
        return view.findViewById(R.id.passbook_list);
    }

    protected TextView balanceTitle() {
        return view.findViewById(R.id.balance_title);
    }

    protected TextView balanceAmount() {
        return view.findViewById(R.id.balance_amount);
    }

    protected ImageView filterIcon() {
        return view.findViewById(R.id.filter_icon);
    }

    protected TextView filterLabel() {
        return view.findViewById(R.id.filter_label);
    }

    public void release() {
        unbind();
    }
}
