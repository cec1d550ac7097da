/*
 * Reads an amount and, if it is above zero, runs three blocking server calls in a background task:
 * fetch the gateway state, register the payment under a random UUID reference when that state
 * equals PgEvents' enabled value, then fetch that reference's status. The result reaches
 * onPaymentChecked, which either shows a warning or opens the wallet's passbook with the status
 * and closes. Proceed stays disabled from the request until that result arrives.
 */
package com.ixlevio.dashboard.moneyrequest;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.freedomcorp.R;
import com.ixlevio.api.IxlevioApiService;
import com.ixlevio.common.ErrorLogger;
import com.ixlevio.common.manager.data.WalletDataManager;
import com.ixlevio.core.async.BackgroundTask;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.dashboard.model.FuelTransactionDetails;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew;
import com.ixlevio.databinding.AddMoneyBinding;
import com.ixlevio.injector.TransactionStatus;
import com.ixlevio.landing.dashboard.model.wallet.Wallet;
import com.ixlevio.reporting.router.PassbookRouter;
import com.ixlevio.util.MoneyFormatter;

import java.io.IOException;
import java.util.UUID;

/**
 * Adding money to the wallet of the type in "type" (fragment_load_money_request): its balance, an
 * amount and Proceed. While the server's payment gateway is enabled, the payment is registered under a
 * new reference and checked; the wallet's passbook then shows the status the check gave. PgEvents logs
 * each outcome.
 */
public class LoadMoneyActivity extends AppCompatActivity {

    /**
     * Source name sent with every PgEvents log from this screen.
     */
    private static final String SOURCE = "Load_Money";

    private AddMoneyBinding binding;
    private int walletType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "type" extra, type 2 is used; the same number is the wallet id looked up below
        // and the wallet the money is added to.
        walletType = getIntent().getIntExtra("type", 2);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_load_money_request, null, false);
        setContentView(binding.getRoot());
        Wallet wallet = WalletDataManager.getInstance().getItemFromId(String.valueOf(walletType));
        // If no wallet has that id, the balance view keeps its layout text.
        if (wallet != null) {
            binding.accountBalanceValueTv.setText(getString(R.string.wallet_balance, MoneyFormatter.format(wallet.getBalance())));
        }
        binding.proceedMoneyButton.setOnClickListener(v -> proceed(binding.amoutEt.getText().toString().trim()));
    }

    /** An empty or zero amount is refused on the field. */
    private void proceed(String text) {
        // A lone "." counts as 0 because Double.parseDouble cannot read it. Cases: "" gives
        // NO_AMOUNT_ENTERED; ".", "0.00" or "-5" give AMOUNT_ZERO; "150" goes on to the server.
        double amount = text.isEmpty() || text.equals(".") ? 0 : Double.parseDouble(text);
        if (amount <= 0) {
            TransactionStatus refused = text.isEmpty() ? TransactionStatus.NO_AMOUNT_ENTERED : TransactionStatus.AMOUNT_ZERO;
            PgEvents.Companion.sendLoadMoneyClick(refused.getEnumvalue(), SOURCE);
            binding.amoutEt.setError(getString(text.isEmpty() ? R.string.add_money_enter_amount : R.string.add_money_amount_zero));
            return;
        }
        binding.warningTv.setText(null);
        // Disabling Proceed keeps a second tap from starting another payment while this one runs;
        // onPaymentChecked enables it again.
        binding.proceedMoneyButton.setEnabled(false);
        binding.progressLoader.setVisibility(View.VISIBLE);
        IxlevioApiService api = ComponentFactory.getInstance().getAppComponent().getApiService();
        new BackgroundTask(() -> {
            PgCheckStatusResponse status = null;
            try {
                // Each step runs only if the one before succeeded: a null body, any other gateway
                // state, an unsuccessful add or an IOException leaves status null.
                PgResponseNew gateway = api.getPaymentPreferences().execute().body();
                if (gateway != null && PgEvents.Companion.getVALUE_ENABLED().equals(gateway.getStatus())) {
                    // The same reference goes with the payment and is then used to ask for its
                    // progress.
                    String reference = UUID.randomUUID().toString();
                    if (api.addMoneyToWallet(walletType, new FuelTransactionDetails(amount, reference, "online"))
                            .execute().isSuccessful()) {
                        status = api.checkPaymentProgress(reference).execute().body();
                    }
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
            // A lambda cannot capture status, which is reassigned, so this effectively final copy
            // is passed instead.
            PgCheckStatusResponse checked = status;
            new BackgroundTask(() -> onPaymentChecked(checked), true);
        }, false);
    }

    /** No status: the gateway is off or the server can't be reached, and the screen says so. */
    private void onPaymentChecked(PgCheckStatusResponse status) {
        binding.progressLoader.setVisibility(View.GONE);
        binding.proceedMoneyButton.setEnabled(true);
        if (status == null) {
            binding.warningTv.setText(R.string.payment_unavailable);
            return;
        }
        // Only "paid" logs ADD_MONEY_SUCCESS; any other status logs 0, and the passbook opens
        // either way.
        boolean paid = "paid".equals(status.getStatus());
        PgEvents.Companion.sendLoadMoneyClick(paid ? TransactionStatus.ADD_MONEY_SUCCESS.getEnumvalue() : 0, SOURCE);
        new PassbookRouter().openWalletPassbook(this, walletType, status);
        finish();
    }
}
