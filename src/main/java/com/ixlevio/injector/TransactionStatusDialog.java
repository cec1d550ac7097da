/*
 * Shows an AlertDialog built from a PgCheckStatusResponse kept in the arguments bundle under
 * PG_RESPONSE_OBJ. The constructor that takes the response stores it there, onCreate injects the
 * navigator, and onCreateDialog reads the response back to fill the status text and set up the
 * buttons. The response lives in the arguments rather than in a field, so it is still there when
 * the framework recreates the fragment through the no-argument constructor.
 */
package com.ixlevio.injector;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.freedomcorp.R;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.core.navigation.VehicleNavigator;
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse;
import com.ixlevio.databinding.DailogTransactionStatusBinding;
import com.ixlevio.util.MoneyFormatter;

/**
 * The status of an add-money payment (dailog_transaction_status): its amount and the status the
 * payment check gave. "Try again" opens the wallet's add-money screen.
 */
public class TransactionStatusDialog extends DialogFragment {

    /**
     * Set by the app component's inject in onCreate, which runs before onCreateDialog, so the "Try
     * again" listener always finds it assigned.
     */
    VehicleNavigator navigator;

    /**
     * The framework uses this constructor to recreate the fragment. It sets no arguments itself,
     * so requireArguments in onCreateDialog throws unless arguments were set some other way.
     */
    public TransactionStatusDialog() {
    }

    public TransactionStatusDialog(PgCheckStatusResponse response) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("PG_RESPONSE_OBJ", response);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentFactory.getInstance().getAppComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PgCheckStatusResponse response = requireArguments().getParcelable("PG_RESPONSE_OBJ");
        DailogTransactionStatusBinding binding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dailog_transaction_status, null, false);
        ((TextView) binding.getRoot().findViewById(R.id.transaction_status)).setText(getString(
                R.string.transaction_status, MoneyFormatter.format(response.getAmount()), response.getStatus()));
        // OK has no listener and only dismisses. "Try again" passes the response's wallet type to
        // the navigator.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.payment_title)
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(R.string.payment_try_again,
                        (dialog, which) -> navigator.openWalletScreen(requireActivity(), response.getWalletType()))
                .create();
    }
}
